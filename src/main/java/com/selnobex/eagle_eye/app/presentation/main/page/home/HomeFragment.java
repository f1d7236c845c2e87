/*
 * Shows the file explorer list and turns the presenter's view calls into list updates, dialogs,
 * intents and permission requests. The presenter is created, and the object graph injected,
 * according to whether the host is UploadActivity. onViewCreated then builds the ExplorerAdapter
 * around the injected models, and later list changes go through applyDiffResult or the adapter
 * update methods. setViewMode must run before grid layout works, because it stores the
 * layoutManager field that span math, position saving and scrolling all read. The layout manager's
 * span callback feeds column counts back into the decoration, adapter and presenter, and pinch
 * gestures on the list ask the presenter to change zoom.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;

import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.ItemPosition;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenameDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.EmptyRecyclerView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.VideoPlayerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.DismissListener;
import com.selnobex.eagle_eye.app.presentation.main.page.home.listener.ItemActionListener;
import com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler.ExplorerAdapter;
import com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler.ExplorerItemDecoration;
import com.selnobex.eagle_eye.app.presentation.main.part.HPGridLayoutManager;
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.ExplorerSheetDialogFragment;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;

import rx.Subscription;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements HomeView for the presenter and the adapter's header and item listeners, so clicks
 * flow from the adapter through this fragment to the presenter, and results flow back the same
 * way.
 */
@ScreenId(screenId = R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements DismissListener, ItemActionListener, HomeView {

    /**
     * Request codes for the share and open-file intents; onActivityResult clears file highlighting
     * when either returns, whatever the result code.
     */
    private static final int REQUEST_SHARE = 450;
    private static final int REQUEST_OPEN_FILE = 451;

    /**
     * Built through createPresenter, so its upload flag is fixed when the presenter is first made.
     */
    @InjectPresenter
    FileExplorerPresenter presenter;
    @Inject
    ThumbnailManager thumbnailManager;
    @Inject
    FileExplorerModel explorerModel;
    @Inject
    FileOperationsModel fileOperationsModel;
    @Inject
    FileStateInteractor fileStateInteractor;
    @Inject
    AnalyticsHelper analyticsHelper;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.explorer_empty_view)
    View emptyView;

    @BindView(R.id.explorer_empty_view_title)
    TextView emptyTitleView;

    @BindView(R.id.explorer_empty_view_sub_title)
    TextView emptySubTitleView;

    @BindView(R.id.explorer_recycler)
    EmptyRecyclerView explorerRecycler;

    @BindColor(R.color.item_delete_background)
    int itemDeleteBackground;

    /**
     * Width handed to HPGridLayoutManager, truncated to int in createLayoutManager.
     */
    @BindDimen(R.dimen.explorer_list_span_size)
    float itemGridSize;

    /**
     * Minimum folder cell width that folderSpanCount converts into a number of columns.
     */
    @BindDimen(R.dimen.explorer_item_folder_grid_min_size)
    float folderGridSize;

    /**
     * Divisor that fileSpanCount uses to split a row in list mode.
     */
    @BindInt(R.integer.explorer_list_span_count)
    int listSpanCount;

    private ExplorerAdapter adapter;
    private com.tbruyelle.rxpermissions.RxPermissions rxPermissions;
    private ProgressDialog progressDialog;
    /**
     * Null until setViewMode runs; showPosition and getFirstVisiblePosition check for this, and
     * folderSpanCount reads its width.
     */
    private GridLayoutManager layoutManager;
    /**
     * Replaced on each setViewMode call and given its column counts in onSpanCountChanged.
     */
    private ExplorerItemDecoration decoration;
    private VideoPlayerDelegate videoPlayerDelegate;
    /**
     * Latest permission request, unsubscribed in onDestroyView so that a result does not arrive
     * after the view is gone.
     */
    private Subscription permissionSubscription;

    /**
     * Pull-to-refresh is routed to onSwipeRefresh, which asks the presenter to close the explorer.
     */
    private final SwipeRefreshLayout.OnRefreshListener refreshListener = this::onSwipeRefresh;


    private void onSwipeRefresh() {
        logger.debug("On swipe to refresh");
        presenter.closeExplorer();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @ProvidePresenter
    FileExplorerPresenter createPresenter() {
        // True when hosted by UploadActivity; initialize makes the same test to choose the
        // injection component, so the two stay in step.
        return new FileExplorerPresenter(getActivity() instanceof UploadActivity);
    }

    @Override
    protected void initialize() {
        // Upload hosting uses the explorer component and any other host uses the UI component;
        // every injected field is read in onViewCreated, so injection must be done by then.
        if (getActivity() instanceof UploadActivity) {
            ComponentHolder.getExplorerComponent().inject(this);
        } else {
            ComponentHolder.getUiComponent().inject(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        analyticsHelper.trackTouches(explorerRecycler, UiElement.NONE);

        explorerRecycler.setHasFixedSize(true);
        explorerRecycler.setItemAnimator(new DefaultItemAnimator());

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeResources(R.color.explorer_refresh);

        // Built here because it needs both the bound views and the injected models; the adapter
        // reads the shared explorer and operations models directly.
        adapter = new ExplorerAdapter(explorerRecycler, explorerModel, fileOperationsModel, thumbnailManager,
                itemDeleteBackground, R.drawable.ic_delete_white, analyticsHelper);

        // A swipe on an item opens the presenter's item actions.
        adapter.setSwipeListener(this.presenter::showItemActions);

        adapter.setHeaderListener(this);
        adapter.setItemListener(this);

        explorerRecycler.setAdapter(adapter);

        // Permission helper bound to the host activity; startSelectionMode and setItems use it.
        rxPermissions = new com.tbruyelle.rxpermissions.RxPermissions(getActivity());

        progressDialog = DialogsHelper.createProgressDialog(getContext());
        // When the delegate falls back, file highlighting is cleared, as it is when an opened or
        // shared file returns.
        videoPlayerDelegate = new VideoPlayerDelegate(this, this::onVideoFallback);
    }

    private void onVideoFallback() {
        fileStateInteractor.clearFilesHighlighting();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Swipe is enabled on both start and resume and disabled on pause, stop and view
        // destruction, so it is off whenever the fragment has paused.
        adapter.enableSwipe();
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.enableSwipe();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.disableSwipe();
        // Saves the first visible row and its pixel offset so showPosition can restore it later.
        presenter.rememberPosition(getFirstVisiblePosition());
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.disableSwipe();
    }

    @Override
    public void onDestroyView() {
        // Null when no permission request was ever made.
        if (permissionSubscription != null) {
            permissionSubscription.unsubscribe();
        }
        adapter.disableSwipe();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("onActivityResult({}, {}, {})", requestCode, resultCode, data);

        // The video delegate gets first claim on every result; only codes it does not claim reach
        // the share and open checks.
        if (videoPlayerDelegate.handleActivityResult(requestCode)) {
            logger.debug("Video player delegate result handled");
        } else if (requestCode == REQUEST_OPEN_FILE || requestCode == REQUEST_SHARE) {
            fileStateInteractor.clearFilesHighlighting();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void applyDiffResult(android.support.v7.util.DiffUtil.DiffResult diffResult,
                                List<ExplorerItem> items,
                                boolean isNew, ItemPosition itemPosition, boolean needChangeMode) {

        logger.debug("update explorer, size: {}, is new: {}, diffResult: {}", items.size(), isNew, diffResult);
        // A diff is dispatched only for real content; a single LOADING placeholder, or a missing
        // diff, replaces the whole list instead.
        if (diffResult != null && !(items.size() == 1 && items.get(0).getType() == ExplorerItem.Type.LOADING)) {
            adapter.setItems(items);
            // Layout state is captured before dispatching and restored afterwards, so inserts or
            // removals above the viewport do not shift what the user sees.
            final Parcelable state = explorerRecycler.getLayoutManager() != null
                    ? explorerRecycler.getLayoutManager().onSaveInstanceState() : null;
            diffResult.dispatchUpdatesTo(this.adapter);
            if (state != null) {
                explorerRecycler.getLayoutManager().onRestoreInstanceState(state);
            }
        } else {
            adapter.replaceItems(items);
        }

        // Posted so that decorations are invalidated after the new items are laid out.
        explorerRecycler.post(this::checkEmptyState);

        // Pinch-to-zoom is attached only when the presenter allows a mode change; otherwise any
        // earlier touch listener is removed.
        if (needChangeMode) {
            attachScaleDetector(explorerRecycler);
        } else {
            explorerRecycler.setOnTouchListener(null);
        }
    }

    /**
     * Skips work when the recycler field is null, the adapter has no list, or the list holds only
     * the LOADING placeholder; otherwise decorations are recomputed for the new items.
     */
    private void checkEmptyState() {
        if (explorerRecycler == null) {
            return;
        }
        final List<ExplorerItem> items = adapter.getItems();
        if (items == null) {
            return;
        }
        if (items.size() == 1 && items.get(0).getType() == ExplorerItem.Type.LOADING) {
            return;
        }
        explorerRecycler.invalidateItemDecorations();
    }

    @Override
    public void showPosition(ItemPosition itemPosition) {
        // Does nothing before setViewMode has created a layout manager; after scrolling, the
        // presenter drops the saved position so that it is applied once.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(itemPosition.getPosition(),
                    itemPosition.getOffset());
            presenter.forgetPosition();
        }
    }

    @Override
    public void showEmptyState() {
        // Shows the file-limit title and message in the host's dismiss dialog.
        final String title = getString(R.string.dialog_file_limit_title);
        final String message = getString(R.string.dialog_fileLimit_message);

        getHostActivity().showDismissDialog(title, message);
    }

    @Override
    public void showItem(ExplorerItem item) {
        // Opens a rename dialog for the item; confirming passes the new name to the presenter, and
        // cancelling clears the presenter's job state.
        RenameDialogFragment renameDialog = RenameDialogFragment.Companion.newInstance(item);
        renameDialog.setRenameListener((oldName, newName) -> onRenameConfirmed(item, oldName, newName));
        renameDialog.setCancelCallback(this::onRenameCancelled);
        renameDialog.show((BaseActivity) getActivity());
    }

    /**
     * The old name is ignored; the presenter gets the item and the new name.
     */
    private void onRenameConfirmed(ExplorerItem item, String name, String newName) {
        presenter.renameItem(item, newName);
    }

    private void onRenameCancelled() {
        presenter.clearJobState();
    }

    @Override
    public void hideEmptyState() {
        // This method and showProgress only toggle swipe on the adapter: this one enables it and
        // showProgress disables it.
        adapter.setSwipeEnabled(true);
    }

    @Override
    public void showProgress() {
        adapter.setSwipeEnabled(false);
    }

    @Override
    public void showSortDialog(boolean serverIsEmpty, FileExplorerPresenter.ExplorerSourceType sourceType) {
        // Fills the empty view's texts. The title depends on whether the server is empty and the
        // subtitle on the source type. HB and LOCAL share one hint, and any other type leaves the
        // previous subtitle. The empty view is then attached to the recycler.
        emptyTitleView.setText(
                serverIsEmpty ? R.string.explorer_no_items : R.string.explorer_empty_folder
        );
        switch (sourceType) {
            case HB:
                emptySubTitleView.setText(R.string.explorer_empty_content_hint);
                break;
            case LOCAL:
                emptySubTitleView.setText(R.string.explorer_empty_content_hint);
                break;
            case FOR_OFFLINE:
                emptySubTitleView.setText(R.string.explorer_empty_for_offline);
                break;
            default:
                break;
        }
        explorerRecycler.setEmptyView(emptyView);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void setViewMode(ViewMode viewMode) {
        logger.debug("View mode changed to " + viewMode.name());

        // The old decoration is removed before one for the chosen mode is added, so only one
        // explorer decoration stays attached.
        explorerRecycler.removeItemDecoration(decoration);
        final boolean gridMode = viewMode == ViewMode.GRID;
        decoration = new ExplorerItemDecoration(getContext(), gridMode);
        explorerRecycler.addItemDecoration(decoration);

        // spanCount here holds the first fully visible item position of the old layout, or 0 when
        // there is none, so the list can return there after the layout manager is swapped.
        final int spanCount = layoutManager != null
                ? layoutManager.findFirstCompletelyVisibleItemPosition()
                : 0;

        layoutManager = createLayoutManager(gridMode);

        explorerRecycler.setLayoutManager(layoutManager);
        // Clears recycled views so that holders laid out for the old mode are not reused in the
        // new one.
        explorerRecycler.getRecycledViewPool().clear();

        // A saved position of 0 needs no scroll.
        if (spanCount != 0) {
            explorerRecycler.scrollToPosition(spanCount);
        }
    }

    @Override
    public void setSelectMode(boolean isEnabled) {
        // Pull-to-refresh stays off while the flag is false; the pinch handler uses this to block
        // refresh during multi-touch.
        swipeRefreshLayout.setEnabled(isEnabled);
    }

    @Override
    public void hideProgress() {
        // Cancels a pull-to-refresh gesture that is in progress
        MotionEvent cancelEvent = MotionEvent
                .obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        swipeRefreshLayout.dispatchTouchEvent(cancelEvent);
    }

    @Override
    public void removeItem(ExplorerItem item) {
        // Redraws the item in place rather than removing it; its position is looked up by equality
        // in the adapter's list.
        adapter.notifyItemChanged(adapter.getItems().indexOf(item));
    }

    @Override
    public void showItems(List<ExplorerItem> items) {
        // A sheet already shown under the same tag is dismissed first, and pending transactions
        // are executed so the new sheet can be found by its tag at once.
        android.support.design.widget.BottomSheetDialogFragment bottomSheetDialogFragment = ExplorerSheetDialogFragment.newInstance(items);
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            final Fragment f = manager.findFragmentByTag("explorer_bottom_sheet");
            if (f instanceof ExplorerSheetDialogFragment) {
                logger.debug("Bottom sheet is already added. Try to dismiss it.");
                ((ExplorerSheetDialogFragment) f).dismiss();
            }
            bottomSheetDialogFragment.show(manager, "explorer_bottom_sheet");
            manager.executePendingTransactions();
        }
    }

    @Override
    public void showDialog(rx.functions.Action0 onDismiss) {
        // Each call replaces the cancel listener, so cancelling runs only the latest onDismiss.
        progressDialog.setOnCancelListener(dialog -> onDismiss.call());
        progressDialog.show();
    }

    @Override
    public void showPermissionRationale() {
        // Dismisses the shared progress dialog if it is showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showMessageRes(int stringRes) {
        progressDialog.setProgress(stringRes);
    }

    @Override
    public void showImageUri(Uri imageUri) {
        videoPlayerDelegate.showImageUri(imageUri);
    }

    @Override
    public void openUri(Uri uri) {
        final Context context = getContext();
        if (context == null) {
            logger.warn("Cannot show open in dialog, context is null");
            return;
        }
        try {
            // The MIME type is derived from the URI. If no viewer can be found or started, a toast
            // is shown and highlighting is cleared; on return, onActivityResult clears it as well.
            final String mimeType = FileUtils.getMimeType(uri);

            AndroidUtils.openFileForResult(this, REQUEST_OPEN_FILE, uri, mimeType);

        } catch (Exception e) {
            Toast.makeText(context, R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
            logger.warn("Cannot open in file: ", e);
            fileStateInteractor.clearFilesHighlighting();
        }
    }

    @Override
    public void shareFiles(List<Uri> uris, String type) {
        final Context context = getContext();

        if (context == null) {
            logger.warn("Cannot show share dialog, context is null");
            return;
        }
        // More than one URI goes through a single ACTION_SEND_MULTIPLE chooser. Exactly one goes
        // through AndroidUtils.shareFileForResult, which reads uris.get(0), so the list must not
        // be empty.
        if (uris.size() > 1) {
            final List<Uri> result = new ArrayList<>();
            final Intent multiShareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            for (Uri uri: uris) {
                // Each path gets a lower-case extension before it is turned into a shareable URI
                // built from its file path.
                uri = FileUtils.toLowerCaseExtension(uri);
                result.add(
                        AndroidUtils.getFileUri(context, new File(uri.getPath()))
                );
            }

            // The cast holds because result is built as an ArrayList above.
            multiShareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) result);
            multiShareIntent.setType(type);

            logger.debug("Share files, amount: {}, mime-type: {}", uris.size(), type);

            try {
                // Started for result with REQUEST_SHARE, so onActivityResult clears highlighting
                // when the chooser returns.
                startActivityForResult(Intent.createChooser(multiShareIntent,
                        context.getString(R.string.share_title)), REQUEST_SHARE);
            } catch (Exception e) {
                Toast.makeText(context, R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
                logger.warn("Cannot share file: ", e);
            }
        } else {

            try {
                AndroidUtils.shareFileForResult(this, REQUEST_SHARE, uris.get(0), type);

            } catch (Exception e) {
                Toast.makeText(context, R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
                logger.warn("Cannot share file: ", e);
                fileStateInteractor.clearFilesHighlighting();
            }
        }
    }

    @Override
    public void removeFiles(final List<Uri> uris) {
        // Returns the chosen files to the host activity as its result and finishes it; without an
        // activity nothing is returned.
        final Activity activity = getActivity();
        if (activity == null) {
            logger.warn("Cannot upload files, activity is null");
            return;
        }
        final Intent intent = new Intent();
        // Grants the receiver read access to every URI in the result intent.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (uris.size() > 1) {
            // Several files go in one ClipData: the first URI creates it with the app name as its
            // label, and the rest are appended as items.
            ClipData clipData = null;
            for (Uri uri: uris) {
                final Uri contentUri = toContentUri(uri);
                if (clipData == null) {
                    clipData = ClipData.newRawUri(
                            activity.getString(R.string.app_name), contentUri);
                } else {
                    clipData.addItem(new ClipData.Item(contentUri));
                }
            }
            intent.setClipData(clipData);
            logger.debug("Files are uploaded: {}", clipData);
        } else {
            final Uri contentUri = toContentUri(uris.get(0));
            // A single file goes in the intent's data, with a MIME type looked up from the
            // extension of its path.
            final String mimeType = FileTypes.mimeTypeOf(FileUtils.getFileExtension(contentUri.getPath()));

            intent.setDataAndType(contentUri, mimeType);
            logger.debug("File are uploaded: [{}] {}", mimeType, contentUri);
        }
        // Select mode is left before the activity finishes.
        presenter.exitSelectMode();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void updateItemRange(int i, int i2) {
        // Shows a one-button alert whose title and message come from the two string resource ids.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(i))
                        .message(getString(i2))
                        .positiveText(getString(R.string.ok))
                        .build());
        dialog.show(getHostActivity());
    }

    @Override
    public boolean isBackPressConsumed() {
        // Returns what the presenter reports; true means the back press was handled.
        return presenter.handleBackPress();
    }

    @Override
    public void addItem(ExplorerItem item) {
        // addItem and selectItem hand the item to ActivityNavigator, the first as a supported file
        // and the second as an unsupported one.
        ActivityNavigator.startSupportedFile(getContext(), item);
    }

    @Override
    public void selectItem(ExplorerItem item) {
        ActivityNavigator.startNotSupportedFile(getContext(), item);
    }

    @Override
    public void startSelectionMode() {
        logger.debug("triggerStoragePermissionCheck");

        // Skips the request while the activity is finishing or once write access is granted;
        // otherwise the result arrives in onPermissionResult.
        if (!getActivity().isFinishing() && !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionSubscription = rxPermissions
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(this::onPermissionResult);
        }
    }

    /**
     * A grant refreshes the device selection. A denial with no rationale to show, as after the
     * user picks "don't ask again", shows the device list. A denial that still allows a rationale
     * does nothing.
     */
    private void onPermissionResult(com.tbruyelle.rxpermissions.Permission permission) {
        if (permission.granted) {
            presenter.refreshDeviceSelection();
        } else if (!permission.shouldShowRequestPermissionRationale) {
            presenter.showDeviceList();
        }
    }

    @Override
    public void setItems(final List<ExplorerItem> items) {
        logger.debug("Checking storage permission for saving files");

        // An empty list only shows a toast.
        if (items.isEmpty()) {
            Toast.makeText(getContext(),
                    R.string.save_list_empty,
                    Toast.LENGTH_SHORT).show();
            logger.warn("Cannot share files because share list is empty");
            return;
        }

        // Without write access, the permission is requested first and setItems runs again on
        // grant, which then reaches startFileSave; a denial drops the save.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionSubscription = rxPermissions
                    .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> onStoragePermissionResult(items, permission));
        } else {
            presenter.startFileSave(items);
        }
    }

    private void onStoragePermissionResult(List items, com.tbruyelle.rxpermissions.Permission permission) {
        if (permission.granted) {
            setItems(items);
        }
    }

    @Override
    public void replaceItem(ExplorerItem oldItem, final ExplorerItem newItem) {
        logger.debug("Update renamed file: {}", newItem == null ? "null" : newItem.getFileEntity().getName());

        // The payload holds only this key, with a null value; moveItem uses the same form with
        // "reload".
        final Bundle payload = new Bundle();
        payload.putParcelable("new_name", null);
        adapter.updateItem(oldItem, newItem, payload);
    }

    @Override
    public void moveItem(ExplorerItem oldItem, final ExplorerItem newItem) {
        logger.debug("Update rotated photo: {}", newItem == null ? "null" : newItem.getFileEntity().getName());

        final Bundle payload = new Bundle();
        payload.putParcelable("reload", null);
        adapter.updateItem(oldItem, newItem, payload);
    }

    @Override
    public void updateItem(ExplorerItem oldItem, final ExplorerItem newItem) {
        logger.debug("Update lock state: {}", newItem == null ? "null" : newItem.getFileEntity().getName());

        // A null replacement is ignored here, because its fields are read for the payload.
        if (newItem == null) {
            return;
        }

        final Bundle payload = new Bundle();
        final FileOperation.Type type = newItem.getUsedReason();
        // Stores the usage reason as its enum ordinal, or -1 when there is none, together with the
        // lock flag.
        payload.putInt("used_reason", type != null ? type.ordinal() : -1);
        payload.putBoolean("locked", newItem.isLocked());
        adapter.updateItem(oldItem, newItem, payload);
    }

    @Override
    public void setEditable(boolean isSelectedAll) {
        logger.debug("Update selected all files: {}", isSelectedAll ? "selected" : "unselected");
        // Passes the select-all state to the adapter's headers.
        adapter.refreshHeaders(isSelectedAll);
    }

    @Override
    public void onDismissed() {
        // The header's dismiss callback toggles select-all in the presenter.
        presenter.toggleSelectAll();
    }

    @Override
    public void onItemClick(ExplorerItem item) {
        presenter.onItemClicked(item);
        // The scroll position is saved on every click so showPosition can restore it later.
        presenter.rememberPosition(getFirstVisiblePosition());
    }

    @Override
    public void onItemLongClick(ExplorerItem item) {
        presenter.onItemLongClicked(item);
    }

    @Override
    public void onItemMoreClick(ExplorerItem item) {
        presenter.onItemMoreClicked(item);
    }

    /**
     * Converts a path URI through AndroidUtils.getFileUri; on any exception, the original URI is
     * used unchanged.
     */
    private Uri toContentUri(final Uri uri) {
        Uri contentUri = uri;
        try {
            contentUri = AndroidUtils.getFileUri(getContext(), new File(uri.getPath()));
        } catch (Exception e) {
            logger.warn("Error occurred while uploading files: {}, try to use raw Uri", e.getMessage());
        }
        return contentUri;
    }

    private GridLayoutManager createLayoutManager(boolean isGridMode) {
        // Inside this method the local manager shadows the field. folderSpanCount still reads the
        // field's width, so setViewMode must store this manager before layout measures spans.
        HPGridLayoutManager layoutManager = new HPGridLayoutManager(
                getContext(), (int) itemGridSize);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 takes one column in grid mode and type 2 takes folderSpanCount
                // columns; in list mode both take fileSpanCount. Any other type fills the row.
                final int spanCount = layoutManager.getSpanCount();
                final int itemType = adapter.getItemViewType(position);
                switch (itemType) {
                    case 1:
                        return !isGridMode ? fileSpanCount(spanCount) : 1;
                    case 2:
                        final int spanGroup = folderSpanCount(layoutManager.getSpanCount());
                        return !isGridMode ? fileSpanCount(spanCount) : spanGroup;
                    default:
                        return layoutManager.getSpanCount();
                }
            }
        });

        // When the manager reports a new span count, the decoration, adapter and presenter are
        // updated for the current mode.
        layoutManager.setSpanCountCallback(count ->
                onSpanCountChanged(isGridMode, count));
        return layoutManager;
    }

    private void onSpanCountChanged(boolean isGridMode, Integer count) {
        logger.debug("spanCount = {}", count);

        // Example in grid mode with 10 spans and a folder span of 5: folder columns are 5, file
        // columns 1, the adapter mode 10 / 5 = 2 and the presenter's span count 2.
        final int folderSpan = isGridMode ? folderSpanCount(count) : fileSpanCount(count);

        decoration.setFolderColumns(folderSpan);
        decoration.setFileColumns(isGridMode ? 1 : fileSpanCount(count));
        decoration.setSpanCount(count);

        final int itemSpan;
        // Guards the division below against a zero span.
        if (folderSpan > 0) {
            itemSpan = folderSpan;
        } else {
            logger.warn("folderSpanCount is {}, replace by 1", folderSpan);
            itemSpan = 1;
        }

        adapter.setMode(count / itemSpan);
        // The presenter always gets the grid folder count, whatever the mode.
        presenter.setSpanCount(count / folderSpanCount(count));
    }

    /**
     * Picks how many grid columns a folder cell spans, given the total span count. The folder
     * minimum size is divided by one column's width and rounded, with a floor of 1. If that does
     * not divide the total, it grows by one until it does, or takes the whole row once it reaches
     * half the total. Example: 10 spans, 90 px columns, 300 px folders gives round(3.33) = 3.
     * Since 10 % 3 = 1 and 3 < 5, it grows to 4 and then to 5, which divides 10.
     */
    private int folderSpanCount(int count) {
        final int columnWidth = layoutManager.getWidth() / count;
        int spanCount = Math.round(folderGridSize / columnWidth);

        if (spanCount <= 0) {
            spanCount = 1;
        }

        // The loop ends because any value at or past count / 2 jumps straight to count, which
        // divides itself.
        while (count % spanCount != 0) {
            spanCount = spanCount < count / 2
                    ? spanCount + 1
                    : count;
        }

        return spanCount;
    }

    private int fileSpanCount(int count) {
        // If count splits evenly into listSpanCount parts, the size of one part is returned;
        // otherwise the whole row is. With listSpanCount 3, 12 gives 4 and 10 gives 10.
        final float remainder = (float) count % (float) listSpanCount;
        return remainder != 0.0f ? count : Math.round((float) count / (float) listSpanCount);
    }

    @Override
    public void showDialogPair(rx.functions.Action0 onPositive, rx.functions.Action0 onCancel) {
        // Single-item delete confirmation; the positive button uses the warning colour, and
        // onCancel is bound to the dialog's cancel listener.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_delete_item_title))
                        .message(getString(R.string.dialog_delete_item_message))
                        .positiveText(getString(R.string.dialog_delete_item_agree))
                        .negativeText(getString(R.string.cancel))
                        .positiveColor(getHostActivity().getColor(R.color.dialogs_warn_button))
                        .build());
        dialog.setPositiveListener(onPositive);
        dialog.setCancelListener(onCancel);
        dialog.show(getHostActivity());
    }

    @Override
    public void confirmAction(rx.functions.Action0 action, rx.functions.Action0 onCancel) {
        // Multi-item delete confirmation; here onCancel is bound to the negative button rather
        // than to the cancel listener.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(R.string.dialog_delete_items_title))
                .message(getString(R.string.dialog_delete_items_message))
                .positiveColor(getHostActivity().getColor(R.color.dialogs_warn_button))
                .positiveText(getString(R.string.dialog_delete_item_agree))
                .negativeText(getString(R.string.cancel))
                .build());
        dialog.setPositiveListener(action);
        dialog.setNegativeListener(onCancel);
        dialog.show(getHostActivity());
    }

    @Override
    public void exitSelectionMode() {
        // Shows the permission-not-granted alert; its positive button asks the presenter to open
        // app settings, and no listener is set for the negative button.
        final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.dialog_permission_not_granted_title))
                        .message(getString(R.string.dialog_permission_not_granted_message))
                        .positiveText(getString(R.string.dialog_telemetry_permissions_settings_settings))
                        .negativeText(getString(R.string.dialog_telemetry_permissions_settings_close))
                        .build());
        dialog.setPositiveListener(this::onOpenAppSettings);
        dialog.show(getHostActivity());
    }

    private void onOpenAppSettings() {
        presenter.openAppSettings();
    }

    private ItemPosition getFirstVisiblePosition() {
        if (layoutManager == null) {
            logger.debug("layoutManager is null, so first visible item position is (0, 0)");
            return new ItemPosition(0, 0);
        }

        final int index = layoutManager.findFirstVisibleItemPosition();
        final View view = layoutManager.findViewByPosition(index);

        // The offset is measured from the padded top so that scrollToPositionWithOffset in
        // showPosition lands on the same pixel: a row top at 40 with padding 16 saves 24. A
        // missing view gives 0.
        final int offset = view != null
                ? view.getTop() - explorerRecycler.getPaddingTop()
                : 0;
        return new ItemPosition(index, offset);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachScaleDetector(RecyclerView explorerRecycler) {
        final ScaleGestureDetector scaleGestureDetector =
                new ScaleGestureDetector(getContext(),
                        new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                            @Override
                            public boolean onScale(ScaleGestureDetector detector) {
                                // Acts only once the span has changed by more than 100 px over
                                // more than 50 ms. Returning false keeps the previous span in
                                // place, so small moves add up until the threshold is crossed.
                                if (Math.abs(detector.getCurrentSpan() - detector.getPreviousSpan()) > 100
                                        && detector.getTimeDelta() > 50) {

                                    // Fingers closing, so the span shrinks, sends 1; spreading
                                    // sends -1. Example: a span going from 500 to 380 is -120,
                                    // which gives onPinchZoom(1).
                                    if (detector.getCurrentSpan() - detector.getPreviousSpan() < -1) {
                                        presenter.onPinchZoom(1);
                                    } else if (detector.getCurrentSpan() - detector.getPreviousSpan() > 1) {
                                        presenter.onPinchZoom(-1);
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });

        explorerRecycler.setOnTouchListener((view, event) -> {
            // Every event reaches the detector before the layout-freeze handling below.
            scaleGestureDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {

                // A second finger down unfreezes layout. Lifting one finger while others remain
                // freezes it and turns pull-to-refresh off, and the final lift unfreezes it and
                // turns refresh back on.
                case MotionEvent.ACTION_POINTER_DOWN:
                    if (explorerRecycler.isLayoutFrozen()) {
                        explorerRecycler.setLayoutFrozen(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (explorerRecycler.isLayoutFrozen()) {
                        explorerRecycler.setLayoutFrozen(false);
                        setSelectMode(true);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (!explorerRecycler.isLayoutFrozen()) {
                        explorerRecycler.setLayoutFrozen(true);
                        setSelectMode(false);
                    }
                    break;
                default:
                    break;
            }

            // Multi-touch events are consumed so the list does not scroll while pinching
            return event.getPointerCount() > 1;
        });
    }
}
