/*
 * Maps toolbar actions to menu resource ids. fromMenuId turns a clicked id back into an action by
 * scanning the entries in declaration order, and it falls back to UNKNOWN when no entry matches.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar

import com.selnobex.eagle_eye.app.R

enum class ToolbarMenuItem(val menuId: Int) {
  TOGGLE_VIEW_MODE(R.id.menu_toggle_view_mode),
  SELECTION_NEW_FOLDER(R.id.menu_selection_new_folder),
  SELECTION_MODE_ENABLE(R.id.menu_selection_mode),
  NEW_FOLDER(R.id.menu_new_folder),
  SELECT_TOGGLE_VIEW_MODE(R.id.menu_select_toggle_view_mode),
  SORT_BY(R.id.menu_sort_by),
  SELECT(R.id.menu_select),
  SELECT_ALL(R.id.menu_select_all),
  CLEAR_SELECTION(R.id.menu_clear_selection),
  INGEST(0),
  CLONE(0),
  CLONE_DISABLE(0),
  OVERFLOW(R.id.menu_overflow),
  UNKNOWN(0);

  companion object {
    /**
     * Several entries share id 0, so fromMenuId(0) returns INGEST, the first of them, not UNKNOWN.
     */
    fun fromMenuId(menuId: Int): ToolbarMenuItem {
      values().forEach {
        if (it.menuId == menuId) {
          return it
        }
      }

      return UNKNOWN
    }
  }
}
