/*
 * Holds the mutable state of one viewer menu entry: the Android MenuItem, if any, and its visible
 * and enabled flags.
 */
package com.selnobex.eagle_eye.app.presentation.viewer

import android.view.MenuItem

data class ViewerMenuItem(
        var menuItem: MenuItem?,
        var visible: Boolean = true,
        var enabled: Boolean = true)
{
    /**
     * createDefault gives an entry with no MenuItem that is visible and enabled.
     */
    companion object ViewerMenuItemFactory {
        fun createDefault(): ViewerMenuItem {
            return ViewerMenuItem(null)
        }
    }
}
