/*
 * Describes which single toolbar menu item a screen shows and whether the toolbar is visible,
 * linking each item kind to its menu resource id.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.toolbar

import com.selnobex.eagle_eye.app.R

class ToolbarConfig(
    val type: MenuItem,
    val visible: Boolean = true
) {
    enum class MenuItem(val resId: Int) {
        /**
         * NONE has no menu resource, so it carries -1 instead of an id.
         */
        NONE(-1),
        SELECT(R.id.menu_select),
        NOTIFICATIONS_FILTER(R.id.menu_notifications_filter),
        NOTIFICATIONS_CLEAR(R.id.menu_notifications_clear),
        /**
         * Both sort orders share one menu resource id, so the id alone cannot tell them apart.
         */
        NOTIFICATIONS_SORT_EARLIEST(R.id.menu_notifications_sorting),
        NOTIFICATIONS_SORT_LATEST(R.id.menu_notifications_sorting),
        FIRMWARE_SETTINGS(R.id.menu_firmware_settings)
    }
}
