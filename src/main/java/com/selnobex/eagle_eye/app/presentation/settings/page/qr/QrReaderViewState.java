/*
 * Implements the empty QrReaderView, so it adds no command methods.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class QrReaderViewState extends com.b.a.b.a_2<QrReaderView> implements QrReaderView {

}
