/*
 * Runs the social media settings page. On attach it posts a toolbar with a back button and builds
 * two lists: accounts already usable and providers still needing login. Each onProviderSelected
 * call and each logout rebuilds both lists. Login first checks connectivity, then shows a progress
 * indicator and the provider's login view. That view gets this presenter as its
 * SocialShareCallback, so the outcome comes back through onProviderSelected or onFailure. Removal
 * needs the confirmation dialog and then onRemoveConfirmed before a module logs out.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.AppEnabledChecker;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarLeftToggleEvent;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.social.SocialException;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;
import com.selnobex.eagle_eye.app.social.module.common.BaseResult;
import com.selnobex.eagle_eye.app.social.module.common.ChromeNotInstalledException;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;
import com.selnobex.eagle_eye.app.social.module.flickr.entity.FlickrLoginResult;
import com.selnobex.eagle_eye.app.social.module.pinterest.entity.PinterestLoginResult;
import com.selnobex.eagle_eye.app.social.module.reddit.entity.RedditLoginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;

public class SocialMediaPresenter extends BasePresenter2<SocialMediaView> implements
        SocialShareCallback {

    /**
     * Package-private so SocialMediaPresenterInjector can assign it; null until it does, and
     * attachView reads it for the toolbar title.
     */
    ResourceProvider resources;

    /**
     * Checked by package name on every refresh to decide whether the Facebook and Instagram rows
     * appear.
     */
    AppEnabledChecker appInstallChecker;

    /**
     * Queried on each login click; when it reports no connection, no login starts.
     */
    ConnectivityChecker connectionChecker;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(SocialMediaView view) {
        super.attachView(view);

        // Both run on every attach, so a view attached again gets its toolbar and lists anew.
        applyToolbarAppearance(buildToolbarAppearance());
        refreshSocialMediaList();
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SETTINGS_SOCIAL_MEDIA_POSTING;
    }

    /**
     * Progress is hidden first. A result of any type other than the three login results opens no
     * confirmation screen but still refreshes, so a newly logged-in provider moves from the auth
     * list to the account map.
     */
    @Override
    public void onProviderSelected(BaseResult result) {
        getViewState().hideProgress();

        SocialMediaType socialType = null;

        if (result instanceof PinterestLoginResult) {
            socialType = SocialMediaType.PINTEREST;
        } else if (result instanceof RedditLoginResult) {
            socialType = SocialMediaType.REDDIT;
        } else if (result instanceof FlickrLoginResult) {
            socialType = SocialMediaType.FLICKR;
        }

        if (socialType != null) {
            getViewState().openAccountConfirmedScreen(socialType);
        }

        refreshSocialMediaList();
    }

    /**
     * Each failure is logged and hides progress. Only a ChromeNotInstalledException cause naming
     * Pinterest, Flickr or Reddit shows a dialog, and no failure refreshes the list.
     */
    @Override
    public void onFailure(SocialException exception) {
        logger.warn("Social media log in is failed: ", exception);

        getViewState().hideProgress();

        if (exception.getCause() instanceof ChromeNotInstalledException) {
            ChromeNotInstalledException e = (ChromeNotInstalledException) exception.getCause();

            SocialMediaType socialType = null;

            switch (e.getResult()) {
                case PINTEREST:
                    socialType = SocialMediaType.PINTEREST;
                    break;
                case FLICKR:
                    socialType = SocialMediaType.FLICKR;
                    break;
                case REDDIT:
                    socialType = SocialMediaType.REDDIT;
                    break;
                default:
                    break;
            }

            if (socialType != null) {
                getViewState().showChromeRequireDialog(socialType);
            }
        }
    }

    /**
     * Event-bus handler for the toolbar back toggle; it only records the click.
     */
    @Subscribe
    public void onCrossClick(ToolbarLeftToggleEvent event) {
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_BACK);
    }

    /**
     * Offline clicks show the dialog and return before the analytics call, so they go untracked.
     * Types other than Pinterest, Flickr and Reddit show nothing but are still tracked.
     */
    void onLoginClicked(SocialMediaType type) {
        logger.debug("Social network login clicked: {}", type);

        if (!connectionChecker.isConnected()) {
            getViewState().showNoInternetConnectionDialog(type);
            return;
        }

        switch (type) {
            case PINTEREST:
                // Progress goes up first so that onProviderSelected or onFailure has something to
                // hide.
                getViewState().showLoginProgress(type);
                getViewState().showPinterestLogin(this);
                break;
            case FLICKR:
                getViewState().showLoginProgress(type);
                getViewState().showFlickrLogin(this);
                break;
            case REDDIT:
                getViewState().showLoginProgress(type);
                getViewState().showRedditLogin(this);
                break;
            default:
                break;
        }

        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_LOG_IN);
    }

    /**
     * Only asks the user; the logout waits for onRemoveConfirmed.
     */
    void onRemoveAccountClicked(SocialMediaType type) {
        getViewState().showRemoveConfirmationDialog(type);
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_REMOVE_ACCOUNT);
    }

    void onRemoveConfirmed(SocialMediaType type) {
        logoutSocialMedia(type);
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_REMOVE_CONFIRM);
    }

    void onRemoveCancelled() {
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_REMOVE_CANCEL);
    }

    void onAccountInfoClicked(SocialMediaType type) {
        analytics.trackClick(UiElement.SETTINGS_SOCIAL_MEDIA_POSTING_ACCOUNT_INFO);
        getViewState().openAccountScreen(type);
    }

    /**
     * The only click handler here that records no analytics.
     */
    void onPlayStoreClicked() {
        getViewState().showChromePlayStore();
    }

    /**
     * Resolves the type to a module from the SocialManager singleton. A type with no module skips
     * logout but still refreshes the list.
     */
    private void logoutSocialMedia(SocialMediaType type) {
        logger.debug("Social network logout clicked: {}", type);

        SocialManager socialManager = SocialManager.getInstance();
        SocialModule socialMedia = null;

        switch (type) {
            case PINTEREST:
                socialMedia = socialManager.getPinterest();
                break;
            case FLICKR:
                socialMedia = socialManager.getFlickr();
                break;
            case REDDIT:
                socialMedia = socialManager.getReddit();
                break;
            default:
                break;
        }

        if (socialMedia != null) {
            socialMedia.logout();
        }

        refreshSocialMediaList();
    }

    private void applyToolbarAppearance(ToolbarAppearance toolbarAppearance) {
        // The appearance goes out on the event bus, not through the view state.
        eventBus.post(toolbarAppearance);
    }

    private ToolbarAppearance buildToolbarAppearance() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(resources.getString(R.string.settings_social_media))
                .build();
    }

    /**
     * Rebuilds both lists from scratch each call. The TreeMap orders account rows by the enum's
     * declaration order. Facebook and Instagram enter with false when their apps are enabled.
     * Pinterest, Flickr and Reddit go into the map with true if logged in, and into authSocialList
     * otherwise, in values() order. Example: with neither app enabled and only Reddit logged in,
     * the map is {REDDIT=true}, the auth list holds Pinterest and Flickr, and isOnlyAuth is false.
     */
    private void refreshSocialMediaList() {
        Map<SocialMediaType, Boolean> accountSocialList = new TreeMap<>();
        List<SocialMediaType> authSocialList = new ArrayList<>();

        SocialManager manager = SocialManager.getInstance();

        if (appInstallChecker.isAppEnabled("com.facebook.katana")) {
            accountSocialList.put(SocialMediaType.FACEBOOK, false);
        }

        if (appInstallChecker.isAppEnabled("com.instagram.android")) {
            accountSocialList.put(SocialMediaType.INSTAGRAM, false);
        }

        // Facebook and Instagram reach this loop too but match no case, so they never land in the
        // auth list.
        for (SocialMediaType socialType : SocialMediaType.values()) {
            SocialModule socialMedia = null;

            switch (socialType) {
                case PINTEREST:
                    socialMedia = manager.getPinterest();
                    break;
                case FLICKR:
                    socialMedia = manager.getFlickr();
                    break;
                case REDDIT:
                    socialMedia = manager.getReddit();
                    break;
                default:
                    break;
            }

            if (socialMedia != null) {
                if (socialMedia.isLoggedIn()) {
                    accountSocialList.put(socialType, true);
                } else {
                    authSocialList.add(socialType);
                }
            }

        }

        getViewState().showAccountSocialMedia(accountSocialList);
        // isOnlyAuth is true only when the map is empty: no enabled app and no logged-in provider.
        getViewState().showAuthSocialMedia(authSocialList, accountSocialList.isEmpty());
    }

}
