/*
 * Pairs a sort criterion with a direction; each criterion holds the string resource used as its
 * menu label.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.R

class SortMode(val type: Type, val order: Order) {

    enum class Type(val labelRes: Int) {
        BY_DATE(R.string.menu_sort_by_date),
        BY_NAME(R.string.menu_sort_by_name),
        BY_SIZE(R.string.menu_sort_by_size),
        BY_TYPE(R.string.menu_sort_by_type)
    }

    enum class Order {
        ASCENDING, DESCENDING
    }
}
