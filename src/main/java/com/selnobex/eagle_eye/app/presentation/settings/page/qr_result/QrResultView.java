/*
 * Declares no view commands; the result screen's presenter only posts toolbar events.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.arellomobile.mvp.MvpView;

interface QrResultView extends MvpView {
}
