/*
 * Shows one connected social-media account, with its network icon, username and email, and a
 * control that starts a fresh login to change the account. The network type and a success flag
 * travel in the arguments bundle, and createPresenter rebuilds them for the presenter. The
 * presenter then drives the screen through the SocialMediaAccountView methods. Logins are handed
 * to the SocialManager modules with this fragment as host. onActivityResult offers results to
 * SocialManager before the base class sees them. Both the change click and the retry button of the
 * no-internet dialog lead back to presenter.changeAccount.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaConfirmDialog;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.social.SocialManager;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

@ScreenId(screenId = R.layout.fragment_social_media_account)
public class SocialMediaAccountFragment extends BaseFragment implements SocialMediaAccountView {

    @BindView(R.id.social_media_account_icon)
    ImageView iconView;
    @BindView(R.id.social_media_account_username)
    TextView usernameView;
    @BindView(R.id.social_media_account_email)
    TextView emailView;

    /**
     * Package-private because SocialMediaAccountPresenterBinder assigns it directly. It stays null
     * until that binder has run.
     */
    SocialMediaAccountPresenter presenter;

    public static SocialMediaAccountFragment newInstance(SocialMediaType socialMediaType, boolean showSuccess) {
        Bundle args = new Bundle();
        // The enum is stored by ordinal, not by name. Reordering the SocialMediaType constants
        // would change which network a recreated fragment reads back from its arguments.
        args.putInt("SOCIAL_MEDIA_TYPE", socialMediaType.ordinal());
        args.putBoolean("NEED_SHOW_SUCCESS", showSuccess);

        SocialMediaAccountFragment fragment = new SocialMediaAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SocialMediaAccountPresenter createPresenter() {
        // This is the reverse of newInstance. For example, a stored ordinal of 2 becomes
        // SocialMediaType.values()[2]. If the fragment was built without newInstance,
        // getArguments() returns null and this line throws.
        SocialMediaType socialMediaType = SocialMediaType.values()[getArguments().getInt("SOCIAL_MEDIA_TYPE")];
        // A missing key reads as false, so no confirmation dialog is requested.
        boolean showSuccess = getArguments().getBoolean("NEED_SHOW_SUCCESS");
        return new SocialMediaAccountPresenter(socialMediaType, showSuccess);
    }

    @Override
    protected void initialize() {
        // Dependencies come from the shared UI component held in ComponentHolder.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void showSocialMediaIcon(int iconId) {
        iconView.setImageResource(iconId);
    }

    private void setUsername(String username) {
        usernameView.setText(username);
    }

    private void setEmail(String email) {
        emailView.setText(email);
    }

    @Override
    public void showSocialAccountInfo(final String username, final String email) {
        // Username and email each go through CallbackUtils.consumeIfNotNull to their own setter.
        // This lets the presenter pass either value from a LoginResult unchanged.
        CallbackUtils.consumeIfNotNull(username, this::setUsername);
        CallbackUtils.consumeIfNotNull(email, this::setEmail);
    }

    @Override
    public void showAccountConfirmedDialog() {
        // The confirmed and changed dialogs differ only in their title string. Both are shown on
        // the host activity with a tag.
        SocialMediaConfirmDialog.newInstance(R.string.social_media_account_confirmed_title).showWithTag(getHostActivity());
    }

    @Override
    public void showAccountChangedDialog() {
        SocialMediaConfirmDialog.newInstance(R.string.social_media_account_changed_title).showWithTag(getHostActivity());
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        // The fragment itself is passed as the login host. The callback comes from the presenter,
        // which passes changeAccountCallback.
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
    public void showNoInternetConnectionDialog() {
        // The dialog has a red title, a retry positive button and a plain cancel button. The
        // cancel button has no listener attached.
        AlertFragmentDialog.InitData socialMediaLoginInitData = AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.social_media_no_internet_title))
                .titleColor(Integer.valueOf(android.support.v4.content.ContextCompat.getColor(getContext(), R.color.red)))
                .message(getString(R.string.social_media_no_internet_description))
                .positiveText(getString(R.string.social_media_no_internet_positive))
                .negativeText(getString(R.string.cancel))
                .build();
        AlertFragmentDialog noInternetReply = AlertFragmentDialog.newInstance(socialMediaLoginInitData);
        // A retry runs changeAccount again, which checks connectivity again. A retry made while
        // still offline therefore opens this dialog once more.
        noInternetReply.setPositiveListener(this::onNoInternetRetry);
        noInternetReply.showWithTag(getHostActivity());
    }

    private void onNoInternetRetry() {
        presenter.changeAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The social manager gets the result first; unhandled results go to the base class
        if (!SocialManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The click is wired in SocialMediaAccountFragment_ViewBinding to the
     * social_media_account_auth_change view.
     */
    @OnClick
    public void onAuthChangeClicked() {
        presenter.changeAccount();
    }
}
