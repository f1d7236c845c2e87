/*
 * Toolbar view contract for the info screen; it adds nothing to ToolbarView.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarView;

interface InfoToolbarMvpView extends ToolbarView {
}
