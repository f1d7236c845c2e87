/*
 * Maps each toolbar button to the analytics element it reports; BACK and CROSS report the same
 * element.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.toolbar

import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement

enum class ToolbarButton constructor(val analyticsEvent: UiElement) {
    MENU(UiElement.TOP_BAR_BURGER),

    BACK(UiElement.TOP_BAR_BACK),

    CROSS(UiElement.TOP_BAR_BACK)
}
