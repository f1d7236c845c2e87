/*
 * Screen contract the presenter drives: list rendering, navigation, dialogs and three provider
 * login views. Each login view takes the callback that later reports the login result.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

import java.util.List;
import java.util.Map;

interface SocialMediaView extends MvpView {

    /**
     * isOnlyAuth is true when the account map sent to showAccountSocialMedia is empty.
     */
    void showAuthSocialMedia(List<SocialMediaType> list, boolean isOnlyAuth);

    void showAccountSocialMedia(Map<SocialMediaType, Boolean> list);

    void openAccountScreen(SocialMediaType type);

    void openAccountConfirmedScreen(SocialMediaType type);

    void showChromePlayStore();

    void hideProgress();

    void showChromeRequireDialog(SocialMediaType type);

    void showRemoveConfirmationDialog(SocialMediaType type);

    void showNoInternetConnectionDialog(SocialMediaType type);

    void showRedditLogin(SocialShareCallback callback);

    void showFlickrLogin(SocialShareCallback callback);

    void showPinterestLogin(SocialShareCallback callback);

    void showLoginProgress(SocialMediaType type);
}
