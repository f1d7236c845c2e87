/*
 * Lists the actions of the viewer's menu, each paired with the menu item id it stands for.
 */
package com.selnobex.eagle_eye.app.presentation.viewer

import android.support.annotation.IdRes

import com.selnobex.eagle_eye.app.R

enum class ViewerMenuAction(@IdRes val resourceId: Int) {
    OVERFLOW(R.id.menu_overflow),
    OPEN_IN(R.id.menu_open_in),
    SOCIAL_MEDIA(R.id.menu_social_media),
    COPY(R.id.menu_copy),
    MOVE(R.id.menu_move),
    SAVE(R.id.menu_save),
    RENAME(R.id.menu_rename),
    INFO(R.id.menu_info)
}
