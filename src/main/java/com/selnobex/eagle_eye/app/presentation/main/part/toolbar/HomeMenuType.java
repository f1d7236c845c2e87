/*
 * Names the six toolbar menu layouts that showToolbar takes and SetMenuStateCommand stores and
 * passes back.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

enum HomeMenuType {
    HOME_MENU_DEFAULT,
    HOME_MENU_SELECTION,
    HOME_MENU_SELECTION_ALL,
    HOME_MENU_SELECTION_NO_ONE,
    HOME_MENU_SELECT_DESTINATION,
    NO_MENU
}
