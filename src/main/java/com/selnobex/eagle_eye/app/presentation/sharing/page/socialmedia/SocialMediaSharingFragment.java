/*
 * Shows one row per social media type, inflated into a container and tagged with the enum name so
 * later calls can find a row by type. Row taps and switch changes go to the presenter. The
 * presenter calls back through the SocialMediaSharingView methods to enable or disable rows, show
 * account subtitles and error icons, swap the list of error texts, or open dialogs whose buttons
 * in turn call presenter methods. onViewCreated must run before showSocialMediaInfos,
 * removeMediaItems or showProgress, because it creates the errors adapter those methods use.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.presentation.sharing.SharingNavigator;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.SocialMediaDetailsFragment;
import com.selnobex.eagle_eye.app.presentation.sharing.page.details.model.SocialMediaInfo;
import com.selnobex.eagle_eye.app.presentation.sharing.page.socialmedia.adapter.SocialMediaErrorsAdapter;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaErrorDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaProgressDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.SocialMediaReduceDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog.SharingProgressDialog;
import com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.reduce.SocialFileReduceDialog;

import org.parceler.Parcels;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@ScreenId(screenId = R.layout.fragment_social_media_sharing)
public class SocialMediaSharingFragment extends BaseFragment implements SocialMediaSharingView {
    @BindView(R.id.social_media_sharing_container)
    ViewGroup socialMediaContainer;
    @BindView(R.id.social_media_sharing_settings)
    TextView settingsView;
    @BindView(R.id.social_media_sharing_errors_recycler)
    RecyclerView errorsRecycler;
    @BindView(R.id.progress_bar_container)
    View progressBar;

    /**
     * Created in onViewCreated and holds the error texts shown in the recycler.
     */
    private SocialMediaErrorsAdapter errorsAdapter;
    SocialMediaPostingPresenter presenter;

    public SocialMediaPostingPresenter createPresenter() {
        // Reads the list that newInstance stored under the same key; requireNonNull throws if the
        // fragment was created without arguments.
        List<ExplorerItem> explorerItems = Parcels.unwrap(Objects.requireNonNull(getArguments()).getParcelable("EXPLORER_ITEM_KEY"));
        return new SocialMediaPostingPresenter(explorerItems);
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final int color = ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.blue);
        final String settings = getString(R.string.settings_toolbar_title);
        // The settings title is inserted into the rule text so that applySpan can find it there
        // and make just that word clickable.
        final String ruleText = getString(R.string.social_media_sharing_go_settings, settings);

        ClickableSpan messageClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                presenter.onSettingsClicked();
            }
        };

        SpannableStringBuilder span = new SpannableStringBuilder(ruleText);
        applySpan(span, settings, color, messageClick);

        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the settings word would do nothing.
        settingsView.setMovementMethod(LinkMovementMethod.getInstance());
        settingsView.setText(span);

        errorsAdapter = new SocialMediaErrorsAdapter();
        errorsRecycler.setAdapter(errorsAdapter);
        errorsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void showSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialMediaInfos) {
        //Reset old views
        removeItemViews();

        for (final Map.Entry<SocialMediaType, SocialMediaInfo> info : socialMediaInfos.entrySet()) {
            View child = View.inflate(getContext(), R.layout.item_social_media_sharing, null);

            ImageView icon = child.findViewById(R.id.item_social_media_sharing_icon);
            TextView title = child.findViewById(R.id.item_social_media_sharing_title);
            ImageView errorIcon = child.findViewById(R.id.item_social_media_sharing_error_icon);
            SwitchCompat shareSwitch = child.findViewById(R.id.item_social_media_sharing_switch);

            final SocialMediaType infoType = info.getKey();

            child.setTag(infoType.name());

            icon.setImageResource(infoType.getIconId());
            title.setText(infoType.getTitleId());

            // An error icon appears only when the entry both has an error and is switched on;
            // otherwise the icon is hidden.
            if (info.getValue().hasError() && info.getValue().isChecked()) {
                applyErrorStyle(errorIcon, info.getValue().getErrorType());
            } else {
                errorIcon.setVisibility(View.GONE);
            }

            // A freshly inflated row is enabled, so in practice only disabled entries reach
            // setViewTreeEnabled and get dimmed.
            if (info.getValue().isEnabled() != child.isEnabled()) {
                setViewTreeEnabled(child, info.getValue().isEnabled());
            }

            // The switch is set before its listener is attached, so this initial state is not
            // reported to the presenter.
            if (info.getValue().isChecked() != shareSwitch.isChecked()) {
                shareSwitch.setChecked(info.getValue().isChecked());
            }
            shareSwitch.setOnCheckedChangeListener(createCheckListener(infoType));

            // A newly inflated row has no click listener yet, so this always attaches one.
            if (!child.hasOnClickListeners()) {
                child.setOnClickListener(v -> onItemClicked(infoType, v));
            }

            socialMediaContainer.addView(child);
        }
    }

    private void onItemClicked(SocialMediaType type, View view) {
        presenter.onSocialMediaSelected(type);
    }

    @Override
    public void showEmptyState() {
        // The settings hint that links to the settings page is shown only in the empty state.
        settingsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        settingsView.setVisibility(View.GONE);
    }

    @Override
    public void openSocialMediaDetails(SocialMediaType type, SocialMediaInfo info, SocialMediaDetailsFragment.OpenMode openMode) {
        // Navigation goes through the SHARING navigator, which is cast to SharingNavigator for its
        // sharing-specific methods.
        SharingNavigator navigator = (SharingNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SHARING);

        navigator.showSocialMediaDetails(type, info, openMode);
    }

    @Override
    public void showSelectedMedia(List<ExplorerItem> explorerItems, SocialMediaType type, SocialMediaInfo info) {
        SharingNavigator navigator = (SharingNavigator) navigatorRegistry.getNavigator(NavigatorRegistry.Screen.SHARING);

        navigator.showInstagramSharingDetails(explorerItems, type, info);
    }

    @Override
    public void setSocialMediaType(SocialMediaType socialMediaType) {
        // Enables every child row whose tag matches the type, and restores full opacity on its
        // leaf views.
        setItemsEnabled(socialMediaContainer, socialMediaType.name(), true);
    }

    @Override
    public void removeSocialMedia(SocialMediaType socialMediaType) {
        setItemsEnabled(socialMediaContainer, socialMediaType.name(), false);
    }

    @Override
    public void showSocialMediaAccount(SocialMediaType socialMediaType, String account) {
        // Rows are found by their enum-name tag; if no row exists for the type, the call does
        // nothing.
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            TextView subtitle = item.findViewById(R.id.item_social_media_sharing_subtitle);
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(account);
        }
    }

    @Override
    public void showUnlinkDialog(SocialMediaType socialMediaType) {
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            TextView subtitle = item.findViewById(R.id.item_social_media_sharing_subtitle);
            subtitle.setVisibility(View.GONE);
            // Besides being hidden, the subtitle is cleared, so no stale account name remains when
            // it is shown again.
            subtitle.setText(null);
        }
    }

    @Override
    public void showSocialMediaInfo(SocialMediaType socialMediaType, SocialMediaInfo.ErrorType errorType) {
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            ImageView iconError = item.findViewById(R.id.item_social_media_sharing_error_icon);
            applyErrorStyle(iconError, errorType);
        }
    }

    @Override
    public void connectSocialMedia(SocialMediaType socialMediaType) {
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            ImageView iconError = item.findViewById(R.id.item_social_media_sharing_error_icon);
            iconError.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeMediaItems(List<String> errors) {
        // Replaces the whole error list in one call; showProgress uses the same call with an empty
        // list to clear it.
        errorsAdapter.replaceItems(errors);
    }

    @Override
    public void showProgress() {
        errorsAdapter.replaceItems(Collections.emptyList());
    }

    @Override
    public void updateSocialMediaInfos(Map<SocialMediaType, SocialMediaInfo> socialMediaInfos) {
        // Confirming the dialog sends the same map back to the presenter through showPostOptions.
        SharingProgressDialog dialog = SharingProgressDialog.newInstance(socialMediaInfos);
        dialog.setListener(() -> onConfirmDialogConfirmed(socialMediaInfos));

        dialog.showWithTag(getHostActivity());
    }

    private void onConfirmDialogConfirmed(Map socialMediaInfos) {
        presenter.showPostOptions(socialMediaInfos);
    }

    @Override
    public void disconnectSocialMedia(SocialMediaType type) {
        // The dialog message names the app by the capitalized enum name of the type.
        String description = getString(R.string.social_media_details_app_required_description, FormatUtils.capitalize(type.name()));

        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.social_media_details_app_required_title))
                        .message(description)
                        .positiveText(getString(R.string.social_media_details_app_required_positive))
                        .negativeText(getString(R.string.cancel))
                        .build());

        // The positive button asks the presenter to open the app, and dismissing the dialog
        // reports a cancel.
        dialog.setPositiveListener(() -> onInstallAppClicked(type));
        dialog.setDismissListener(this::onAppRequiredCancelled);

        dialog.showWithTag(getHostActivity());
    }

    private void onInstallAppClicked(SocialMediaType type) {
        presenter.openSocialMediaApp(type);
    }

    private void onAppRequiredCancelled() {
        presenter.onAppRequiredCancel();
    }

    @Override
    public void showMessage(String link) {
        try {
            Uri uri = Uri.parse("market://details?id=" + link);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + link);

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                intent.setData(uri);
                startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                logger.warn("Activity for '{}' not found", uri);
            }
        }
    }

    @Override
    public void openSocialMediaSettings(SocialMediaType socialMediaType) {
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            SwitchCompat shareSwitch = item.findViewById(R.id.item_social_media_sharing_switch);
            // Checks the row's switch without reporting the change to the presenter (see
            // setSwitchChecked).
            setSwitchChecked(shareSwitch, socialMediaType, true);
        }
    }

    @Override
    public void openSocialMediaLogin(SocialMediaType socialMediaType) {
        View item = socialMediaContainer.findViewWithTag(socialMediaType.name());
        if (item != null) {
            SwitchCompat shareSwitch = item.findViewById(R.id.item_social_media_sharing_switch);
            setSwitchChecked(shareSwitch, socialMediaType, false);
        }
    }

    public void showExitDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.social_media_sharing_exit_title))
                        .titleColor(ContextCompat.getColor(getContext(), R.color.red))
                        .message(getString(R.string.social_media_sharing_exit_description))
                        .positiveText(getString(R.string.social_media_details_exit_positive))
                        .positiveColor(ContextCompat.getColor(getContext(), R.color.red))
                        .negativeText(getString(R.string.continue_text))
                        .build());

        // The positive button confirms the exit; dismissing the dialog tells the presenter to
        // continue on the screen.
        dialog.setPositiveListener(this::onExitConfirmed);
        dialog.setDismissListener(this::onExitCancelled);
        dialog.showWithTag(getHostActivity());
    }

    private void onExitConfirmed() {
        presenter.onExitConfirm();
    }

    private void onExitCancelled() {
        presenter.onExitContinue();
    }

    @Override
    public void hideProgress() {
        // Invalidates the options menu only while the fragment is attached to an activity, because
        // getActivity() may be null otherwise.
        CallbackUtils.consumeIfNotNull(getActivity(), android.support.v4.app.ActivityCompat::invalidateOptionsMenu);
    }

    @Override
    public void showMediaFiles(Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> socialMediaInformations, boolean hasOtherFiles) {
        SocialFileReduceDialog dialog = SocialFileReduceDialog.newInstance(socialMediaInformations);
        // The user's choice from the reduce dialog goes back to the presenter together with the
        // same map that built the dialog.
        dialog.setCallback(shouldResize ->
                onFileReduceConfirmed(socialMediaInformations, shouldResize)
        );
        dialog.showWithTag(getHostActivity());
    }

    private void onFileReduceConfirmed(Map socialMediaInformations, Boolean shouldResize) {
        presenter.handleReduceResult(socialMediaInformations, shouldResize);
    }

    @Override
    public void showErrorMessage(int title) {
        // Opens the progress dialog with a title string resource; showErrorState dismisses it if
        // it is showing.
        SocialMediaProgressDialog.newInstance(title).showWithTag(getHostActivity());
    }

    @Override
    public void showErrorState() {
        SocialMediaProgressDialog.dismissIfShowing(getHostActivity());
    }

    @Override
    public void showShareDialog(List<ExplorerItem> explorerItems, SocialMediaErrorDialog.ErrorType errorType,
                                Map<SocialMediaType, List<SocialMediaInfo.MediaFileInfo>> socialMediaInfos, boolean hasOtherFiles) {
        SocialMediaErrorDialog dialog = SocialMediaErrorDialog.newInstance(explorerItems, errorType, hasOtherFiles);

        // Three outcomes reach the presenter: refresh reports that reducing is not possible for
        // these files, save posts the other files, and dismiss cancels reducing.
        dialog.setOnRefresh(() -> onSharingConfirmed(socialMediaInfos));
        dialog.setOnSave(this::onSharingCancelled);
        dialog.setOnDismiss(this::onSharingRetry);
        dialog.showWithTag(getHostActivity());
    }

    private void onSharingConfirmed(Map socialMediaInformations) {
        presenter.showUnableToReduce(socialMediaInformations);
    }

    private void onSharingCancelled() {
        presenter.onReducePostOtherFiles();
    }

    private void onSharingRetry() {
        presenter.onReduceCancel();
    }

    @Override
    public void showExplorerItems(List<ExplorerItem> explorerItems, boolean hasOtherFiles) {
        SocialMediaReduceDialog dialog = SocialMediaReduceDialog.newInstance(explorerItems, hasOtherFiles);

        // Confirming posts the other files and dismissing cancels reducing, matching the last two
        // outcomes of showShareDialog.
        dialog.setOnRefresh(this::onFileSelectionConfirmed);
        dialog.setOnDismiss(this::onFileSelectionCancelled);
        dialog.showWithTag(getHostActivity());
    }

    private void onFileSelectionConfirmed() {
        presenter.onReducePostOtherFiles();
    }

    private void onFileSelectionCancelled() {
        presenter.onReduceCancel();
    }

    @Override
    public void hideErrorState() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.social_media_no_internet_title))
                        .titleColor(ContextCompat.getColor(getContext(), R.color.red))
                        .message(getString(R.string.social_media_no_internet_description))
                        .positiveText(getString(R.string.social_media_no_internet_positive))
                        .negativeText(getString(R.string.cancel))
                        .build());

        // Only the retry button is wired to the presenter, which then restarts sharing; cancelling
        // only closes the dialog.
        dialog.setPositiveListener(this::onNoInternetRetry);
        dialog.showWithTag(getHostActivity());
    }

    private void onNoInternetRetry() {
        presenter.startSharing();
    }

    @Override
    public boolean isBackPressConsumed() {
        // While any row's switch is on, back is consumed and an exit confirmation is shown instead
        // of leaving the screen.
        if (hasCheckedItem()) {
            showExitDialog();
            return true;
        }

        return super.isBackPressConsumed();
    }

    @Override
    public void showSharingList() {
        ActivityNavigator.startSettingsPage(
                Objects.requireNonNull(getContext()),
                SettingsItem.SOCIAL_MEDIA);
    }

    @Override
    public void hideSharingList() {
        // The progress bar is shown here and hidden by showNoNetwork.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void navigateBack() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.social_media_instagram_result_title))
                        .message(getString(R.string.social_media_instagram_result_message))
                        .positiveText(getString(R.string.ok))
                        .build());

        // The dialog cannot be cancelled, so OK is the only way out, and it leads to the
        // presenter's exit dialog.
        dialog.setCancelable(false);
        dialog.setPositiveListener(this::onInstagramResultDismissed);
        dialog.showWithTag(getHostActivity());
    }

    private void onInstagramResultDismissed() {
        presenter.showExitDialog();
    }

    private void applyErrorStyle(ImageView errorIcon, SocialMediaInfo.ErrorType errorType) {
        errorIcon.setImageResource(errorType.getIconRes());

        // The icon and tint colour both come from the error type, so each error kind has its own
        // look.
        int errorColor = ContextCompat.getColor(getContext(), errorType.getColorRes());
        ImageViewCompat.setImageTintList(errorIcon, ColorStateList.valueOf(errorColor));

        errorIcon.setVisibility(View.VISIBLE);
    }

    private void removeItemViews() {
        // Removing a view shifts the later children down one place, so i is stepped back to look
        // at the same index again. For children [TextView, A, B], removing A at index 1 moves B to
        // index 1, and the next pass checks it instead of skipping it.
        for (int i = 0; i < socialMediaContainer.getChildCount(); i++) {
            View view = socialMediaContainer.getChildAt(i);

            //Text views stay, only item views are removed
            if (view instanceof TextView) {
                continue;
            }

            socialMediaContainer.removeView(view);
            i--;
        }
    }

    private <T extends Spannable & CharSequence> void applySpan(T spannable, String settings, int color, ClickableSpan click) {
        // Only the first occurrence is styled. If the text is not found, start is -1 and no span
        // is set.
        int start = spannable.toString().indexOf(settings);
        int end = start + settings.length();

        if (start >= 0) {
            spannable.setSpan(click, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge of the word is
            // neither clickable nor coloured.
            spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static SocialMediaSharingFragment newInstance(List<ExplorerItem> explorerItems) {
        Bundle args = new Bundle();
        // Wrapped with Parcels under the key that createPresenter reads back.
        args.putParcelable("EXPLORER_ITEM_KEY", Parcels.wrap(explorerItems));

        SocialMediaSharingFragment fragment = new SocialMediaSharingFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private void setItemsEnabled(ViewGroup container, String tag, boolean enabled) {
        // Only direct children of the container are matched against the tag.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);

            if (tag.equals(child.getTag())) {
                setViewTreeEnabled(child, enabled);
            }
        }
    }

    private void setViewTreeEnabled(View view, boolean enabled) {
        // The cast requires a ViewGroup, so a non-group view here throws a ClassCastException.
        ViewGroup group = (ViewGroup) view;

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);

            // Nested groups are walked recursively, and only leaf views are changed. Disabled
            // leaves drop to half opacity, and the groups themselves keep their enabled state.
            if (child instanceof ViewGroup) {
                setViewTreeEnabled(child, enabled);
            } else {
                child.setEnabled(enabled);
                child.setAlpha(enabled ? 1f : 0.5f);
            }
        }
    }

    private boolean hasCheckedItem() {
        boolean hasCheckedItem = false;

        for (int i = 0; i < socialMediaContainer.getChildCount(); i++) {
            View item = socialMediaContainer.getChildAt(i);
            // Children that are not rows, such as TextViews, have no switch, so findViewById
            // returns null for them and they are skipped.
            SwitchCompat shareSwitch = item.findViewById(R.id.item_social_media_sharing_switch);

            if (shareSwitch != null && shareSwitch.isChecked()) {
                hasCheckedItem = true;
                break;
            }
        }

        return hasCheckedItem;
    }

    private void setSwitchChecked(CompoundButton checkBox, SocialMediaType socialMediaType, boolean checked) {
        //Listener is detached so that this change is not reported to the presenter
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checked);
        // Reattached so that later toggles by the user still reach the presenter.
        checkBox.setOnCheckedChangeListener(createCheckListener(socialMediaType));
    }

    private CompoundButton.OnCheckedChangeListener createCheckListener(SocialMediaType infoType) {
        return (buttonView, isChecked) -> onItemCheckedChanged(infoType, buttonView, isChecked);
    }

    private void onItemCheckedChanged(SocialMediaType socialMediaType, CompoundButton buttonView, boolean isChecked) {
        // Every user toggle goes to the presenter with true as the third argument.
        presenter.updateShareState(socialMediaType, isChecked, true);
    }
}
