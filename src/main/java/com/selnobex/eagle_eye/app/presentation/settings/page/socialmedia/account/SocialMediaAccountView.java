/*
 * Lists the screen operations the presenter may call. SocialMediaAccountFragment and
 * SocialMediaAccountViewState both implement it. The login methods take the callback that receives
 * the login result.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

interface SocialMediaAccountView extends MvpView {

    void showSocialMediaIcon(int iconId);

    void showSocialAccountInfo(String username, String email);

    void showAccountConfirmedDialog();

    void showAccountChangedDialog();

    void showRedditLogin(SocialShareCallback callback);

    void showPinterestLogin(SocialShareCallback callback);

    void showFlickrLogin(SocialShareCallback callback);

    void showNoInternetConnectionDialog();
}
