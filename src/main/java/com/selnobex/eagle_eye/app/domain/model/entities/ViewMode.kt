/*
 * The two item layouts, a list or a grid.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

enum class ViewMode {
    LIST, GRID
}
