/*
 * Runs the account screen for one SocialMediaType. On the first view attach it shows the icon,
 * fetches the profile, and can show the confirmed dialog. On every attach it posts the toolbar
 * look to the event bus. changeAccount checks connectivity, then asks the view to open the login
 * for the chosen network with changeAccountCallback. A successful login shows the changed dialog
 * and fetches the profile again, and userInfoCallback pushes the new username and email to the
 * view. Both callbacks only log failures.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.LoginResult;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;

import org.greenrobot.eventbus.Subscribe;

public class SocialMediaAccountPresenter extends BasePresenter2<SocialMediaAccountView> {

    private final SocialMediaType socialMediaType;
    private final boolean showSuccess;

    /**
     * These are package-private so SocialMediaAccountPresenterInjector can assign them.
     * createToolbarAppearance reads systemInfo and changeAccount reads networkConnectivity, so
     * both must be set before those calls.
     */
    ResourceProvider systemInfo;
    ConnectivityChecker networkConnectivity;

    private SocialShareCallback changeAccountCallback = new SocialShareCallback() {
        @Override
        public void onProviderSelected(BaseResult result) {
            logger.debug("Account change was successful: {}", result);
            // The dialog is shown first. The reload that follows replaces the old username and
            // email once the profile arrives.
            getViewState().showAccountChangedDialog();
            loadUserInfo();
        }

        @Override
        public void onFailure(SocialException ex) {
            // The view is not told about the failure, so the user sees no error.
            logger.warn("Error while changing account: ", ex);
        }
    };

    private SocialShareCallback userInfoCallback = new SocialShareCallback() {
        @Override
        public void onProviderSelected(BaseResult result) {
            logger.debug("User info is received: {}", result);
            // The cast assumes fetchProfile delivers a LoginResult. Any other BaseResult subtype
            // would throw ClassCastException here.
            LoginResult loginResult = (LoginResult) result;
            getViewState().showSocialAccountInfo(loginResult.getUsername(), loginResult.getEmail());
        }

        @Override
        public void onFailure(SocialException ex) {
            logger.warn("Error while loading user info: ", ex);
        }
    };

    SocialMediaAccountPresenter(SocialMediaType socialMediaType, boolean showSuccess) {
        this.socialMediaType = socialMediaType;
        this.showSuccess = showSuccess;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        getViewState().showSocialMediaIcon(socialMediaType.getIconId());
        loadUserInfo();
        // This runs only in onFirstViewAttach, so the confirmed dialog is requested once per
        // presenter, not on every attach.
        if (showSuccess) {
            getViewState().showAccountConfirmedDialog();
        }
    }

    @Override
    public void attachView(SocialMediaAccountView view) {
        super.attachView(view);
        // The toolbar is posted on every attach, so a re-attached view gets its back button and
        // title again.
        showToolbar(createToolbarAppearance());
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SETTINGS_SOCIAL_MEDIA_POSTING_ACCOUNT;
    }

    @Subscribe
    public void onCrossClick(ToolbarLeftToggleEvent event) {
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_ACCOUNT_INFO_BACK);
    }

    void changeAccount() {
        logger.debug("Social network change account clicked: {}", socialMediaType);
        if (!networkConnectivity.isConnected()) {
            // The method returns before the analytics call, so clicks made while offline are not
            // tracked.
            getViewState().showNoInternetConnectionDialog();
            return;
        }
        // The switch has no default branch. Any other type opens no login, but the click is still
        // tracked below.
        switch (socialMediaType) {
            case PINTEREST:
                getViewState().showPinterestLogin(changeAccountCallback);
                break;
            case FLICKR:
                getViewState().showFlickrLogin(changeAccountCallback);
                break;
            case REDDIT:
                getViewState().showRedditLogin(changeAccountCallback);
                break;
        }
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_ACCOUNT_INFO_CHANGE_ACCOUNT);
    }

    private void showToolbar(ToolbarAppearance toolbarAppearance) {
        eventBus.post(toolbarAppearance);
    }

    private ToolbarAppearance createToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(systemInfo.getString(R.string.social_media_account_title))
                .build();
    }

    private void loadUserInfo() {
        SocialManager socialManager = SocialManager.getInstance();
        // This uses the same three-way mapping as changeAccount. Any other type leaves the module
        // null, and no fetch is made.
        SocialModule socialModule = null;
        switch (socialMediaType) {
            case PINTEREST:
                socialModule = socialManager.getPinterest();
                break;
            case FLICKR:
                socialModule = socialManager.getFlickr();
                break;
            case REDDIT:
                socialModule = socialManager.getReddit();
                break;
        }
        if (socialModule != null) {
            socialModule.fetchProfile(userInfoCallback);
        }
    }
}
