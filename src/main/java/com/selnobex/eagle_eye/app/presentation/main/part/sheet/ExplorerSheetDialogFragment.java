/*
 * Shows a bottom sheet of file actions for a list of explorer items and relays the user's choices
 * to a FileActionsSheetPresenter. The items travel through the fragment arguments from newInstance
 * to createPresenter, and each action row's click handler passes a SheetAction to the presenter.
 * The presenter drives the sheet back through the SheetView methods, which set the rows' state,
 * title, thumbnail and progress and open follow-up screens or alerts. An MvpDelegate follows the
 * fragment lifecycle, and the skipNextResume flag decides whether onDestroy tears down the
 * presenter or keeps it for a restore.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.arellomobile.mvp.MvpDelegate;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BottomSheetItemWidget;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import rx.functions.Action2;
import rx.functions.Action0;

import org.parceler.Parcels;

import java.util.List;

import javax.inject.Inject;

public class ExplorerSheetDialogFragment extends BottomSheetDialogFragment implements SheetView {
    /**
     * Wraps the list with Parceler under the "files" key, which createPresenter reads back, so the
     * two keys must stay identical.
     */
    public static ExplorerSheetDialogFragment newInstance(List<ExplorerItem> explorerItems) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("files", Parcels.wrap(explorerItems));

        ExplorerSheetDialogFragment fragment = new ExplorerSheetDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Receives every handleAction call from the click handlers and the askAppSettings call from
     * the permission result.
     */
    FileActionsSheetPresenter presenter;
    /**
     * Created lazily on the first make-for-offline click, and reused for later requests while the
     * fragment lives.
     */
    private RxPermissions rxPermissions;

    @BindView(R.id.header_layout)
    View headerLayout;

    @BindView(R.id.thumbnail)
    ImageView thumbnail;

    /**
     * Bound to R.id.title but treated as a plain View; showTitle and hideTitle toggle it together
     * with headerLayout.
     */
    @BindView(R.id.title)
    View titleDivider;
    @BindView(R.id.title_view)
    TextView titleView;

    @BindView(R.id.share)
    BottomSheetItemWidget shareLayout;

    @BindView(R.id.social_media)
    BottomSheetItemWidget socialMediaLayout;

    @BindView(R.id.copy)
    BottomSheetItemWidget copyLayout;

    @BindView(R.id.move)
    BottomSheetItemWidget moveLayout;

    @BindView(R.id.copy_move_divider)
    View copyMoveDivider;

    @BindView(R.id.info)
    BottomSheetItemWidget infoLayout;

    @BindView(R.id.rename)
    BottomSheetItemWidget renameLayout;

    @BindView(R.id.rotate)
    BottomSheetItemWidget rotateLayout;

    @BindView(R.id.delete)
    BottomSheetItemWidget deleteLayout;

    @BindView(R.id.open_in)
    BottomSheetItemWidget openInLayout;

    @BindView(R.id.make_for_offline)
    BottomSheetItemWidget makeForOfflineLayout;

    @BindView(R.id.progress_layout)
    View progressBar;

    private Unbinder unbinder;
    private MvpDelegate<? extends ExplorerSheetDialogFragment> mvpDelegate;
    /**
     * Set by onSaveInstanceState and cleared by onStart, onResume and onDestroy; onDestroy checks
     * it to keep the presenter when state was just saved.
     */
    private boolean skipNextResume;

    /**
     * Requires the fragment to have been built by newInstance; otherwise getArguments() returns
     * null and the getParcelable call throws. The unwrapped list is handed to the presenter as its
     * selection.
     */
    public FileActionsSheetPresenter createPresenter() {
        FileActionsSheetPresenter presenter = new FileActionsSheetPresenter();
        Parcelable parcelable = getArguments().getParcelable("files");
        List<ExplorerItem> items = Parcels.unwrap(parcelable);
        presenter.setSelectedItems(items);
        return presenter;
    }

    @Inject
    AnalyticsHelper analyticsTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already injected, so this injects a second time; either call fills
        // analyticsTracker before onViewCreated uses it in trackButtons.
        ComponentHolder.getUiComponent().inject(this);
        // Lets the delegate restore presenter state from the saved bundle, if there is one.
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom dialog applies the configured sheet width to its window. The show listener
        // then expands the sheet once the dialog's views exist.
        ThemedBottomSheetDialog bottomSheetDialog = new ThemedBottomSheetDialog(getActivity(), R.style.BottomSheetTheme);
        bottomSheetDialog.setOnShowListener(dialog -> expandBottomSheet(dialog));
        return bottomSheetDialog;
    }

    /**
     * Finds the design library's bottom sheet container and forces it fully expanded, so every
     * action is visible without dragging; if the container is not found, the sheet keeps its
     * default state.
     */
    private static void expandBottomSheet(DialogInterface dialog) {
        FrameLayout bottomSheet = (FrameLayout)
                ((ThemedBottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // The screen metrics are needed only for the height calculation below.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // A resource value of 0 or less means no fixed width, so the content fills its parent; a
        // positive value such as 400 px is used as given.
        int preferredWidth = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
        final int width;
        if (preferredWidth <= 0) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            width = preferredWidth;
        }
        final int height;
        final int screenHeight = displayMetrics.heightPixels;
        if (screenHeight <= 0) {
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            // The content takes half the screen height, so a 1920 px tall screen gives 960 px. A
            // height of 0 or less falls back to MATCH_PARENT.
            height = screenHeight / 2;
        }
        // RelativeLayout params carry the computed width and height on the inflated root view.
        contentView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife binding in onCreateView, so the tracked widgets are not null.
        trackButtons();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new start means any earlier saved state is no longer pending, so the flag is cleared
        // and the view attaches to the presenter again.
        skipNextResume = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching again here covers a resume that follows a save without a stop.
        skipNextResume = false;
        getMvpDelegate().onAttach();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Flags the saved state first; the view then detaches after the delegate has written its
        // state into the bundle.
        skipNextResume = true;
        getMvpDelegate().onSaveInstanceState(savedInstanceState);
        getMvpDelegate().onDetach();
    }

    @Override
    public void onStop() {
        // Detaches before the superclass stops, so the presenter stops sending commands to a view
        // that is no longer visible.
        getMvpDelegate().onDetach();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views before the delegate detaches and destroys the view
        // state.
        unbinder.unbind();
        getMvpDelegate().onDetach();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // State was saved, so the fragment is going to be restored: keep the presenter
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        // Destroys the presenter only when the fragment is really leaving, either removed or with
        // its activity finishing. A configuration change meets neither condition, so the presenter
        // is kept.
        if (isRemoving() || getActivity().isFinishing()) {
            getMvpDelegate().onDestroy();
        }
    }

    @Override
    public void setOptions(List<BottomSheetOptionState> optionStates) {
        // Only the options in the list change; other rows keep their state. A null label leaves
        // the row's current text. OPEN_IN, INFO and RENAME take only enabled and label; their
        // visibility flag is not applied.
        for (BottomSheetOptionState option : optionStates) {
            boolean enabled = option.isEnabled();
            boolean visible = option.isVisible();
            switch (option.getOptionName()) {
                case OPEN_IN:
                    openInLayout.setEnabled(enabled);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setOpenInText);
                    break;
                case SHARE:
                    shareLayout.setEnabled(enabled);
                    shareLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setShareText);
                    break;
                case SOCIAL_MEDIA:
                    socialMediaLayout.setEnabled(enabled);
                    socialMediaLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setSocialMediaText);
                    break;
                case COPY:
                    copyLayout.setEnabled(enabled);
                    copyLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setCopyText);
                    break;
                case MOVE:
                    moveLayout.setEnabled(enabled);
                    moveLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setMoveText);
                    break;
                case MAKE_FOR_OFFLINE:
                    makeForOfflineLayout.setEnabled(enabled);
                    makeForOfflineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setMakeForOfflineText);
                    break;
                case INFO:
                    infoLayout.setEnabled(enabled);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setInfoText);
                    break;
                case RENAME:
                    renameLayout.setEnabled(enabled);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setRenameText);
                    break;
                case ROTATE:
                    rotateLayout.setEnabled(enabled);
                    rotateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setRotateText);
                    break;
                case DELETE:
                    deleteLayout.setEnabled(enabled);
                    deleteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                    CallbackUtils.consumeIfNotNull(option.getLabel(), this::setDeleteText);
                    break;
            }
        }
        // Computed after the loop, so the order of options in the list does not matter. The
        // divider shows only when copy and move are both visible; for example, a hidden move hides
        // it.
        copyMoveDivider.setVisibility(copyLayout.getVisibility() == View.VISIBLE &&
                moveLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    private void setOpenInText(String text) {
        openInLayout.setText(text);
    }

    private void setShareText(String text) {
        shareLayout.setText(text);
    }

    private void setSocialMediaText(String text) {
        socialMediaLayout.setText(text);
    }

    private void setCopyText(String text) {
        copyLayout.setText(text);
    }

    private void setMoveText(String text) {
        moveLayout.setText(text);
    }

    private void setMakeForOfflineText(String text) {
        makeForOfflineLayout.setText(text);
    }

    private void setInfoText(String text) {
        infoLayout.setText(text);
    }

    private void setRenameText(String text) {
        renameLayout.setText(text);
    }

    private void setRotateText(String text) {
        rotateLayout.setText(text);
    }

    private void setDeleteText(String text) {
        deleteLayout.setText(text);
    }

    @Override
    public void showThumbnail(Action2<RequestManager, ImageView> action) {
        // The thumbnail is null once the view is unbound; the action is then skipped and Glide is
        // not touched.
        if (thumbnail != null) {
            action.call(Glide.with(this), thumbnail);
        }
    }

    @Override
    public void showTitle(String title) {
        // Shows the header and the divider together, before the title text is set.
        AndroidUtils.setVisible(true, titleDivider, headerLayout);
        titleView.setText(title);
    }

    @Override
    public void hideTitle() {
        AndroidUtils.setVisible(false, titleDivider, headerLayout);
    }

    @Override
    public void showProgress() {
        AndroidUtils.setVisible(true, progressBar);
        // Stops the user from dismissing the sheet while an action runs; hideProgress makes it
        // cancelable again.
        getDialog().setCancelable(false);
    }

    @Override
    public void hideProgress() {
        AndroidUtils.setVisible(false, progressBar);
        getDialog().setCancelable(true);
    }

    @Override
    public void showInfo(ExplorerItem item) {
        ActivityNavigator.startInfo(getContext(), item);
    }

    @Override
    public void showLocalStorageDeniedDialog(Action0 positiveCallback) {
        // Shows the storage-permission-denied alert. Its positive button runs the callback
        // supplied by the caller, and the close button only dismisses.
        AlertFragmentDialog permissionAlert = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_permission_not_granted_title))
                .message(getString(R.string.dialog_permission_not_granted_message))
                .positiveText(getString(R.string.dialog_telemetry_permissions_settings_settings))
                .negativeText(getString(R.string.dialog_telemetry_permissions_settings_close))
                .build());
        permissionAlert.setPositiveListener(positiveCallback);
        // Requires the host context to be an AppCompatActivity, or the cast throws.
        permissionAlert.show((AppCompatActivity) getContext());
    }

    @Override
    public void openSharing(List<ExplorerItem> explorerItems) {
        ActivityNavigator.startSharing(getContext(), explorerItems);
    }

    @Override
    public void showRawRotateWarning() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_raw_rotate_title))
                .message(getString(R.string.dialog_raw_rotate_message))
                .positiveText(getString(R.string.ok))
                .build());
        // Shows an alert with only an OK button, so confirming just closes the dialog.
        dialog.show((AppCompatActivity) getActivity());
    }

    @OnClick(R.id.open_in)
    public void onOpenInClicked() {
        presenter.handleAction(SheetAction.OPEN_IN);
    }

    @OnClick(R.id.share)
    public void onShareClicked() {
        presenter.handleAction(SheetAction.SHARE);
    }

    @OnClick(R.id.social_media)
    public void onSocialMediaClicked() {
        presenter.handleAction(SheetAction.SOCIAL_MEDIA);
    }

    @OnClick(R.id.make_for_offline)
    public void onMakeForOfflineClick() {
        // Builds RxPermissions against the host activity once, on the first click, and reuses it
        // for later clicks.
        if (rxPermissions == null && getActivity() != null) {
            rxPermissions = new RxPermissions(getActivity());
        }
        // requestEach emits one Permission result for each requested permission, here the single
        // write-storage permission.
        rxPermissions
                .requestEach(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .subscribe(this::handlePermission);
    }

    /**
     * Handles three outcomes. If granted, the action runs. If denied with no rationale to show,
     * the presenter is asked to send the user to app settings. If denied but a rationale is due,
     * nothing happens and the user can tap again.
     */
    private void handlePermission(Permission permission) {
        if (permission.granted) {
            presenter.handleAction(SheetAction.MAKE_FOR_OFFLINE);
        } else if (!permission.shouldShowRequestPermissionRationale) {
            presenter.askAppSettings();
        }
    }

    @OnClick(R.id.copy)
    public void onCopyClicked() {
        presenter.handleAction(SheetAction.COPY);
    }

    @OnClick(R.id.move)
    public void onMoveClicked() {
        presenter.handleAction(SheetAction.MOVE);
    }

    @OnClick(R.id.info)
    public void onInfoClicked() {
        presenter.handleAction(SheetAction.INFO);
    }

    @OnClick(R.id.rename)
    public void onRenameClicked() {
        presenter.handleAction(SheetAction.RENAME);
    }

    @OnClick(R.id.rotate)
    public void onRotateClicked() {
        presenter.handleAction(SheetAction.ROTATE);
    }

    @OnClick(R.id.delete)
    public void onDeleteClicked() {
        presenter.handleAction(SheetAction.DELETE);
    }

    /**
     * Creates the delegate on first use, so every lifecycle callback shares one instance whichever
     * callback runs first.
     */
    public MvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new MvpDelegate<>(this);
        }

        return mvpDelegate;
    }

    /**
     * Registers touch tracking for each action row. The make-for-offline row is reported as
     * BOTTOM_SHEET_SAVE_FILE.
     */
    private void trackButtons() {
        analyticsTracker.trackTouches(shareLayout, UiElement.BOTTOM_SHEET_SHARE);
        analyticsTracker.trackTouches(copyLayout, UiElement.BOTTOM_SHEET_COPY);
        analyticsTracker.trackTouches(moveLayout, UiElement.BOTTOM_SHEET_MOVE);
        analyticsTracker.trackTouches(infoLayout, UiElement.BOTTOM_SHEET_INFO);
        analyticsTracker.trackTouches(rotateLayout, UiElement.BOTTOM_SHEET_ROTATE);
        analyticsTracker.trackTouches(renameLayout, UiElement.BOTTOM_SHEET_RENAME);
        analyticsTracker.trackTouches(deleteLayout, UiElement.BOTTOM_SHEET_DELETE);
        analyticsTracker.trackTouches(openInLayout, UiElement.BOTTOM_SHEET_OPEN_IN);
        analyticsTracker.trackTouches(makeForOfflineLayout, UiElement.BOTTOM_SHEET_SAVE_FILE);
        analyticsTracker.trackTouches(socialMediaLayout, UiElement.BOTTOM_SHEET_SOCIAL_MEDIA);

    }

    /**
     * Applies the configured sheet width to the dialog window itself, matching the width rule used
     * for the content in onCreateView.
     */
    private static class ThemedBottomSheetDialog extends BottomSheetDialog {
        ThemedBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            int preferredWidth = getContext().getResources().getDimensionPixelSize(R.dimen.bottom_sheet_width);
            // Reuses the window's current height attribute, so only the width changes.
            int height = getWindow().getAttributes().height;
            final int width;
            if (preferredWidth <= 0) {
                width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                width = preferredWidth;
            }
            // Applying the layout after super.onCreate lets this width replace the one set during
            // the dialog's own setup.
            getWindow().setLayout(width, height);
        }
    }
}
