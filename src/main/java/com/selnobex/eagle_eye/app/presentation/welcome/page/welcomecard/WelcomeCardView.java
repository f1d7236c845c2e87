/*
 * View contract for the welcome card; it declares no commands.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.arellomobile.mvp.MvpView;

interface WelcomeCardView extends MvpView {

}
