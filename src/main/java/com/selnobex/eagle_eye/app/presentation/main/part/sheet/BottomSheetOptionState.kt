/*
 * Bottom-sheet action state; label sits outside the constructor, so equals and copy ignore it.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet

data class BottomSheetOptionState(
  val optionName: SheetAction,
  val isEnabled: Boolean,
  val isVisible: Boolean
) {
  var label: String? = null
}
