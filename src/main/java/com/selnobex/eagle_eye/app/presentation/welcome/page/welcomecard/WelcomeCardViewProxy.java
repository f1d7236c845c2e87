/*
 * Moxy view state for WelcomeCardView; with no commands, nothing gets queued or replayed.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.arellomobile.mvp.viewstate.MvpViewState;

public class WelcomeCardViewProxy extends MvpViewState<WelcomeCardView> implements
                                                                        WelcomeCardView {
}
