package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

import com.arellomobile.mvp.viewstate.MvpViewState;

/**
 * Implementation of {@link SocialFileReduceView}.
 */
public class SocialFileReduceViewImpl extends com.b.a.b.a_2<SocialFileReduceView> implements SocialFileReduceView {
}
