/*
 * View state for the result screen; with no commands there is nothing to record or replay.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class QrResultViewImpl extends MvpViewState<QrResultView> implements QrResultView {
}
