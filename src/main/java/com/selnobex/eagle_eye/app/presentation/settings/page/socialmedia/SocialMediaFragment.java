/*
 * Settings page that lists social media accounts. Attached accounts can optionally be logged out,
 * and unattached ones can be logged in. Each show method clears its container and rebuilds rows
 * through addAccountRow, wiring button and row clicks to presenter callbacks. Buttons in the
 * dialogs for no internet, account removal and missing Chrome report back to the presenter. The
 * presenter then drives login progress, the account screens via SettingsNavigator, or the Play
 * Store page. Reddit, Pinterest and Flickr logins go through the SocialManager singleton, which
 * also gets first look at activity results.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsNavigator;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaLoaderDialog;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

import rx.functions.Action1;

import java.util.List;
import java.util.Map;
import java.util.Objects;

@ScreenId(screenId = R.layout.fragment_settings_social_media)
public class SocialMediaFragment extends BaseFragment implements SocialMediaView {

    @BindView(R.id.social_media_account_container)
    ViewGroup accountContainer;

    @BindView(R.id.social_media_account_list)
    ViewGroup accountListContainer;

    @BindView(R.id.social_media_auth_container)
    ViewGroup authContainer;

    @BindView(R.id.social_media_auth_title)
    TextView authTitle;

    @BindView(R.id.social_media_auth_list)
    ViewGroup authListContainer;

    /**
     * Set by showLoginProgress; when it is null, hideProgress falls back to dismissing a loader
     * dialog found by tag on the host activity.
     */
    private SocialMediaLoaderDialog loginDialog;

    /**
     * Receives every user action from rows and dialog listeners below.
     */
    SocialMediaPresenter presenter;

    public static SocialMediaFragment newInstance() {
        // The bundle is empty; the fragment takes no launch parameters.
        Bundle args = new Bundle();

        SocialMediaFragment fragment = new SocialMediaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Injects dependencies from the shared UI component when the base fragment initializes.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Let the social manager handle login results first
        if (!SocialManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            // Only results that SocialManager reports as unhandled (false) reach the base
            // fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Display social media accounts, which already attached to viewer.
     *
     * @param socialMediaAccounts - Social media services mapped to whether they can be logged out
     */
    @Override
    public void showAccountSocialMedia(Map<SocialMediaType, Boolean> socialMediaAccounts) {
        // Rows are rebuilt from scratch on each call, so repeated calls do not duplicate entries.
        accountListContainer.removeAllViews();

        // An empty map hides the whole account section.
        accountContainer.setVisibility(socialMediaAccounts.isEmpty() ? View.GONE : View.VISIBLE);

        for (Map.Entry<SocialMediaType, Boolean> entry : socialMediaAccounts.entrySet()) {
            // true gives a LOG_OUT button; false gives NONE, which hides the button and leaves the
            // row without a click listener, so the item lambda is never used for it. Example: an
            // entry mapped to false adds a row with only icon and title.
            addAccountRow(accountListContainer, entry.getKey(),
                entry.getValue() ? ButtonState.LOG_OUT : ButtonState.NONE,
                this::logOutAccount, it -> this.onAccountEntryClicked(entry, it));
        }
    }

    /**
     * Handle log-out social account action.
     *
     * @param social - Clicked service
     */
    private void logOutAccount(SocialMediaType social) {
        presenter.onRemoveAccountClicked(social);
    }

    /**
     * Handle account info button action.
     *
     * @param entry  - Clicked social media account
     * @param social - Social media account information
     */
    private void onAccountEntryClicked(Map.Entry<SocialMediaType, Boolean> entry, SocialMediaType social) {
        // Uses the entry's key; for rows built above this equals social, since addAccountRow
        // passes the same key as type.
        presenter.onAccountInfoClicked(entry.getKey());
    }

    /**
     * Display account, that possible to attach to viewer.
     *
     * @param socialMedias  - Unattached social media
     * @param shouldDisplay - Flag to display the auth title
     */
    @Override
    public void showAuthSocialMedia(List<SocialMediaType> socialMedias, boolean shouldDisplay) {
        authListContainer.removeAllViews();
        // Section visibility follows the list, while title visibility follows shouldDisplay alone,
        // so rows can show with the title hidden.
        authContainer.setVisibility(socialMedias.isEmpty() ? View.GONE : View.VISIBLE);
        authTitle.setVisibility(shouldDisplay ? View.VISIBLE : View.GONE);


        for (SocialMediaType type : socialMedias) {
            // Both the add button and the whole row start login for the same type.
            addAccountRow(authListContainer, type, ButtonState.LOG_IN,
                this::onAuthTitleLogIn, this::onAuthItemLogIn);
        }
    }

    /**
     * Handle click on an unattached social media row.
     *
     * @param social - Social media account
     */
    private void onAuthItemLogIn(SocialMediaType social) {
        presenter.onLoginClicked(social);
    }

    private void onAuthTitleLogIn(SocialMediaType social) {
        presenter.onLoginClicked(social);
    }

    @Override
    public void showLoginProgress(SocialMediaType type) {
        // The enum constant name is what the loader dialog receives.
        loginDialog = SocialMediaLoaderDialog.newInstance(type.name());
        loginDialog.showWithTag(getHostActivity());
    }

    @Override
    public void hideProgress() {
        if (loginDialog != null) {
            // loginDialog is not cleared after dismissing, so a later call dismisses the same
            // instance again.
            loginDialog.dismiss();
        } else {
            SocialMediaLoaderDialog.dismissIfShowing(getHostActivity());
        }
    }

    @Override
    public void openAccountScreen(SocialMediaType type) {
        // openAccountScreen passes false and openAccountConfirmedScreen passes true as the
        // navigator's shouldShow flag.
        setAccountEnabled(type, false);
    }

    @Override
    public void openAccountConfirmedScreen(SocialMediaType type) {
        setAccountEnabled(type, true);
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        // Each login runs with this fragment and the presenter's callback; results arriving in
        // onActivityResult are offered to SocialManager first.
        SocialManager.getInstance().getReddit().login(this, callback);
    }

    @Override
    public void showPinterestLogin(SocialShareCallback callback) {
        SocialManager.getInstance().getPinterest().login(this, callback);
    }

    @Override
    public void showFlickrLogin(SocialShareCallback callback) {
        SocialManager.getInstance().getFlickr().login(this, callback);
    }

    @Override
    public void showNoInternetConnectionDialog(SocialMediaType type) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
            .title(getString(R.string.social_media_no_internet_title))
            .titleColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.red)))
            .message(getString(R.string.social_media_no_internet_description))
            .positiveText(getString(R.string.social_media_no_internet_positive))
            .negativeText(getString(R.string.cancel))
            .build());
        // Only the positive button gets a listener; it reruns login for the same type through the
        // presenter.
        dialog.setPositiveListener(() -> this.retryLogIn(type));
        dialog.showWithTag(getHostActivity());
    }

    private void retryLogIn(SocialMediaType type) {
        presenter.onLoginClicked(type);
    }

    @Override
    public void showRemoveConfirmationDialog(SocialMediaType type) {
        // The enum name is capitalized by FormatUtils, formatted into the removal string, and
        // shown as the dialog message, not its title.
        String typeTitle = FormatUtils.capitalize(type.name());
        String title = getString(R.string.social_media_account_remove_title, typeTitle);
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
            .message(title)
            .positiveText(getString(R.string.social_media_account_remove_positive))
            .positiveColor(Integer.valueOf(ContextCompat.getColor(getContext(), R.color.red)))
            .negativeText(getString(R.string.cancel))
            .build());
        dialog.setPositiveListener(() -> this.removeAccount(type));
        // Dialog dismissal is reported to the presenter as a cancelled removal.
        dialog.setDismissListener(this::cancelRemoveAccount);
        dialog.showWithTag(getHostActivity());
    }

    private void removeAccount(SocialMediaType type) {
        presenter.onRemoveConfirmed(type);
    }

    private void cancelRemoveAccount() {
        presenter.onRemoveCancelled();
    }

    @Override
    public void showChromeRequireDialog(SocialMediaType type) {
        String typeTitle = FormatUtils.capitalize(type.name());
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
            .title(getString(R.string.social_media_chrome_missing_title, typeTitle))
            .message(getString(R.string.social_media_chrome_missing_message, typeTitle, typeTitle))
            .positiveText(getString(R.string.social_media_chrome_missing_positive))
            .negativeText(getString(R.string.cancel))
            .build());
        dialog.setPositiveListener(this::installChrome);
        dialog.showWithTag(getHostActivity());
    }

    private void installChrome() {
        presenter.onPlayStoreClicked();
    }

    @Override
    public void showChromePlayStore() {
        // The play_store_format string is formatted with Chrome's package name to build the store
        // link.
        Uri playStoreUri = Uri.parse(getString(R.string.play_store_format, "com.android.chrome"));
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        } catch (ActivityNotFoundException ex) {
            // Without an app to handle the view intent, a short toast is shown instead of letting
            // the exception escape.
            Toast.makeText(getContext(), R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
        }
    }

    private void addAccountRow(ViewGroup container, SocialMediaType type,
                               ButtonState state, Action1<SocialMediaType> addCallback, Action1<SocialMediaType> onItemClick) {
        // Inflated with no parent and appended to container at the end, so each call adds exactly
        // one row.
        View root = View.inflate(getContext(), R.layout.item_settings_social_media, null);

        ImageView addButton = root.findViewById(R.id.settings_social_media_add);
        ImageView icon = root.findViewById(R.id.settings_social_media_icon);
        ImageView arrowForward = root.findViewById(R.id.settings_social_media_arrow);
        TextView title = root.findViewById(R.id.settings_social_media_title);

        // NONE hides the button; LOG_IN and LOG_OUT take their icon and tint from the enum.
        // requireNonNull throws if the fragment has no context.
        if (state != ButtonState.NONE) {
            addButton.setVisibility(View.VISIBLE);
            addButton.setImageResource(state.iconRes);
            ImageViewCompat.setImageTintList(addButton, ColorStateList.valueOf(ContextCompat.getColor(Objects.requireNonNull(getContext()),
                state.colorRes)));
        } else {
            addButton.setVisibility(View.GONE);
        }

        icon.setImageResource(type.getIconId());
        // The forward arrow appears only on LOG_OUT rows.
        arrowForward.setVisibility(state == ButtonState.LOG_OUT ? View.VISIBLE : View.GONE);

        title.setText(type.getTitleId());

        // The listener is set even on hidden buttons; it forwards the row's type to addCallback
        // through handleAddClick.
        addButton.setOnClickListener(it -> handleAddClick(addCallback, type, it));

        // Rows in state NONE, or with a null onItemClick, get no row click listener.
        if (onItemClick != null && state != ButtonState.NONE) {
            root.setOnClickListener(it -> invokeOnClick(onItemClick, type, it));
        }

        container.addView(root);
    }

    private static void invokeCallback(SocialMediaType social, Action1<SocialMediaType> callback) {
        callback.call(social);
    }

    private static void handleAddClick(Action1<SocialMediaType> callback, SocialMediaType type, View add) {
        // The clicked view is ignored; only the type captured when the row was built is passed on.
        CallbackUtils.consumeIfNotNull(callback, it -> invokeCallback(type, it));
    }

    private static void invokeOnClick(Action1<SocialMediaType> callback, SocialMediaType type, View view) {
        callback.call(type);
    }

    private void setAccountEnabled(SocialMediaType account, boolean shouldShow) {
        // Casts the SETTINGS navigator; a navigator of another type would throw ClassCastException
        // here.
        SettingsNavigator screenNavigator = (SettingsNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SETTINGS);
        screenNavigator.showSocialMediaAccount(account, shouldShow);
    }

    /**
     * NONE carries -1 for both resources, which addAccountRow never reads because it checks for
     * NONE first.
     */
    private enum ButtonState {
        LOG_IN(R.drawable.ic_box_add, R.color.green),
        LOG_OUT(R.drawable.ic_box_remove, R.color.red),
        NONE(-1, -1),;

        private int iconRes;
        private int colorRes;

        ButtonState(int iconRes, int color) {
            this.iconRes = iconRes;
            this.colorRes = color;
        }
    }
}
