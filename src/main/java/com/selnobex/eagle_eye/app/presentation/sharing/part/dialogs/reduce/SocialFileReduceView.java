package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.arellomobile.mvp.MvpView;

/**
 * Interface of social media file size reduce dialog.
 */
interface SocialFileReduceView extends MvpView {
}
