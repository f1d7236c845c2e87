package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce;

/**
 * Implementation of {@link SocialFileReduceView}.
 */
public class SocialFileReduceViewImpl extends com.b.a.b.a_2<SocialFileReduceView> implements SocialFileReduceView {
}
