/*
 * Empty view contract: the QR presenter sends no commands to its view.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.arellomobile.mvp.MvpView;

interface QrReaderView extends MvpView {

}
