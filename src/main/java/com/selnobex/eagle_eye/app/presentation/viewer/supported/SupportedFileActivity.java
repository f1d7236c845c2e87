/*
 * Shows a swipeable full-screen viewer over a list of image and video items, with a bottom bar of
 * file operations, an overflow menu, and analytics for touches and menu clicks. The presenter
 * delivers the list through showContentWithList, which builds a FilePagerAdapter over it, selects
 * the starting page and wires the page change listener. After that, each page switch goes through
 * pageChangeListener.onPageSelected, which refreshes the lock state, the buttons, the title, the
 * toolbar and the presenter's selection. The current item is always read back from the adapter at
 * the pager's current index, so it is null until the list arrives. Replacements and removals edit
 * the adapter's list in place and then rerun the page-selected path, so the chrome matches the
 * page.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.WindowInsetsCompat;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.FullscreenActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename.RenameDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.VideoPlayerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image.ImageViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar.SupportedFileToolbarHolder;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity implementing SupportedFileView; the ScreenId annotation names the layout that holds the
 * pager, app bar, status bar view and bottom bar bound below.
 */
@ScreenId(screenId = R.layout.activity_supported_viewer)
public class SupportedFileActivity extends FullscreenActivity implements SupportedFileView {

  /**
   * Filled in by setupComponent through the UI component; the presenter drives the content through
   * the SupportedFileView callbacks and receives the user's actions.
   */
  @Inject SupportedFilePresenter presenter;
  /**
   * Attached only between onStart and onStop, and given every activity result.
   */
  @Inject StorageAccessManager storageAccessManager;
  @Inject ExplorerSheetHelper explorerSheetHelper;
  @Inject SdCardInteractor sdCardInteractor;
  @Inject AnalyticsHelper analyticsHelper;

  @BindView(R.id.appbar_layout) View appBarLayout;

  @BindView(R.id.view_pager) ViewPager viewPager;

  @BindView(R.id.progress_bar) View progressBar;

  @BindView(R.id.share_button) View shareButton;
  @BindView(R.id.operation_copy) View copyButton;
  @BindView(R.id.operation_move) View moveButton;
  @BindView(R.id.operation_open_in) View openInButton;
  @BindView(R.id.operation_rotate) View rotateButton;
  @BindView(R.id.operation_info) View infoButton;
  @BindView(R.id.operation_remove) View removeButton;

  @BindView(R.id.bottomBar) FrameLayout bottomBarLayout;
  @BindView(R.id.status_bar_view) View statusBarView;

  @BindBool(R.bool.is_tablet) boolean isTablet;

  /**
   * Consulted in insertion order by onKeyDown, where the first listener returning true consumes
   * the key; the list is cleared in onDestroy.
   */
  private final List<View.OnKeyListener> keyListeners = new ArrayList<>();

  /**
   * Created on demand by showProgressBar and set back to null by hideProgressBar, so a non-null
   * value means a dialog was shown and not yet hidden.
   */
  private ProgressDialog progressDialog;
  /**
   * Built in onCreate with null as its second argument; here it is used only to show image Uris.
   */
  private VideoPlayerDelegate videoPlayerDelegate;

  /**
   * Stays null until showContentWithList runs, which is why most readers check it before use.
   */
  private FilePagerAdapter filePagerAdapter;

  @Override
  public BaseToolbarHolder createToolbarHolder() {
    return createSupportedToolbarHolder();
  }

  /**
   * Wraps the item with Parceler under the key initial_file_index; onCreate unwraps it with the
   * same key, so both places must agree.
   */
  public static Intent createIntent(Context context, ExplorerItem item) {
    Bundle args = new Bundle();
    args.putParcelable("initial_file_index", Parcels.wrap(item));
    Intent intent = new Intent(context, SupportedFileActivity.class);
    intent.putExtras(args);
    return intent;
  }

  @Override
  protected void setupComponent() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  protected BasePresenter<? extends ContentView> getPresenter() {
    return presenter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reads the extras without a null check, so the activity must be started with an intent built
    // by createIntent.
    ExplorerItem item = (ExplorerItem) Parcels.unwrap(getIntent().getExtras().getParcelable("initial_file_index"));

    // The inherited permissions field is set here, before the presenter is asked to show the item.
    permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);

    // The touch listeners report touches to analytics, and their return value decides whether the
    // touch event is consumed.
    bindTouchListeners();

    // The initial item is sent to the presenter only on a fresh start; after recreation it is not
    // sent again.
    if (savedInstanceState == null) {
      presenter.showItem(item);
    }

    videoPlayerDelegate = new VideoPlayerDelegate(this, null);
  }

  @Override
  protected void onAppStarted() {
    // getCurrentItem returns null if the list has not arrived yet, and that null is passed on.
    presenter.checkFileExists(getCurrentItem());
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The current focus is handed to each listener as the view; the base handling runs only if no
    // listener returns true.
    for (View.OnKeyListener l : keyListeners) {
      if (l.onKey(getCurrentFocus(), keyCode, event)) {
        return true;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The toolbar holder receives the inflated menu right after inflation.
    getMenuInflater().inflate(R.menu.toolbar_menu_supported_viewer, menu);
    ((SupportedFileToolbarHolder) toolbarHolder).openOverflowMenu(menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    ExplorerItem explorerItem = getCurrentItem();
    // Before the list arrives there is no current item, so the menu event is reported as not
    // handled.
    if (explorerItem == null) {
      return false;
    }

    // Analytics is recorded before dispatch, using the current item's type to choose the video or
    // photo event.
    trackMenuItemClick(item, explorerItem);

    switch (item.getItemId()) {
      case R.id.menu_save:
        // The save is passed as the first callback of the storage permission request, and no
        // second callback is given.
        requestStoragePermission(this::onSaveRequested, null);
        break;
      case R.id.menu_social_media:
        presenter.requestItemAction();
        break;
      case R.id.menu_rename:
        presenter.requestSendRename();
        break;
      case R.id.menu_move:
        presenter.requestMove();
        break;
      case R.id.menu_copy:
        presenter.requestCopy();
        break;
      case R.id.menu_open_in:
        presenter.openIn(getCurrentItem());
        break;
      case R.id.menu_info:
        presenter.requestCopyItem();
        break;
    }
    // Returns true for any id once an item exists, including ids the switch does not handle.
    return true;
  }

  private void onSaveRequested() {
    // Reads the current item at the moment the callback runs, not when the menu was tapped.
    presenter.save(getCurrentItem());
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with detach in onStop, so the manager holds the activity only while it is started.
    storageAccessManager.attach(this);
  }

  @Override
  protected void onStop() {
    // Detached before the base onStop runs, the reverse of the order in onStart.
    storageAccessManager.detach(this);
    super.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded after the base handling, whatever its request code.
    storageAccessManager.onActivityResult(this, requestCode, resultCode, data);
  }

  @Override
  protected void onDestroy() {
    // Cleared so that listeners added by pages are not kept past the activity's life.
    keyListeners.clear();
    super.onDestroy();
  }

  public SupportedFileToolbarHolder createSupportedToolbarHolder() {
    return new SupportedFileToolbarHolder(this);
  }

  @Override
  protected View createFooterView() {
    // The bottom bar serves as the footer view of the full-screen base activity.
    return bottomBarLayout;
  }

  @OnClick(R.id.share_button)
  public void shareClicked() {
    // Passes the current item, which may be null before the list has arrived.
    presenter.share(getCurrentItem());
  }

  @Optional
  @OnClick(R.id.operation_copy)
  public void copyClicked() {
    presenter.requestCopy();
  }

  @Optional
  @OnClick(R.id.operation_move)
  public void moveClicked() {
    presenter.requestMove();
  }

  @Optional
  @OnClick(R.id.operation_open_in)
  public void openInClicked() {
    presenter.openIn(getCurrentItem());
  }

  @OnClick(R.id.operation_rotate)
  public void rotateClicked() {
    presenter.requestRotateItem();
  }

  @OnClick(R.id.operation_info)
  public void infoClicked() {
    presenter.requestCopyItem();
  }

  @OnClick(R.id.operation_remove)
  public void removeClicked() {
    presenter.requestConfirmRemove();
  }

  @Override
  public void showContentWithList(final ExplorerItem item, final List<ExplorerItem> items, boolean restored) {
    logger.debug("Supported viewer created. Files count: " + items.size());

    // indexOf matches by ExplorerItem.equals and returns -1 when the item is not in the list.
    final int selectedIndex = items.indexOf(item);
    // The adapter keeps this list instance without copying it, so its later setItem and removeItem
    // calls change the same list object.
    filePagerAdapter = new FilePagerAdapter(getSupportFragmentManager(), items);

    viewPager.setAdapter(filePagerAdapter);
    viewPager.setCurrentItem(selectedIndex);
    viewPager.addOnPageChangeListener(pageChangeListener);
    AndroidUtils.setOnApplyWindowInsetsListener(viewPager, this::applyWindowInsets);

    // Read back from the pager rather than taken from item, so the state below matches the page
    // the pager shows.
    ExplorerItem item2 = getCurrentItem();

    if (item2 == null) {
      return;
    }

    // The listener was added after setCurrentItem, so it does not fire for the starting page;
    // these steps repeat its refresh by hand.
    changeLockState(item2);
    updateTitle(item2.getFileEntity().getName());
    updateActionButtons(item2);

    presenter.setSelection(selectedIndex, item2);
    ((SupportedFileToolbarHolder) toolbarHolder).setItem(item2);

    // For local sources, storage permission is requested with no first callback and finish as the
    // second.
    if (item2.getSource().getType() == OpenableSource.Type.LOCAL) {
      requestStoragePermission(null, this::finish);
    }
  }

  /**
   * Pads the bottom bar by the left, right and bottom insets, and the app bar by the left and
   * right insets. For example, with bottom 48, left 0 and right 0, the bottom bar gets 48 of
   * bottom padding and the app bar gets none. When every inset is zero the padding is left as it
   * was.
   */
  private WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
    int inset = insets.getSystemWindowInsetBottom();
    int insetLeft = insets.getSystemWindowInsetLeft();
    int insetRight = insets.getSystemWindowInsetRight();

    if (inset > 0 || insetLeft > 0 || insetRight > 0) {
      logger.debug("System insets, bottom: {}, left: {}, right: {}", inset, insetLeft, insetRight);
      bottomBarLayout.setPadding(insetLeft, 0, insetRight, inset);
      appBarLayout.setPadding(insetLeft, 0, insetRight, 0);
    }

    // The status bar view always takes the top inset as its height, even when that inset is zero.
    ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
    params.height = insets.getSystemWindowInsetTop();
    statusBarView.setLayoutParams(params);

    // The insets are returned unchanged.
    return insets;
  }

  /**
   * Shows progress with no cancel action.
   */
  public void showProgress(boolean show) {
    showProgressBar(show, null);
  }

  @Override
  public void showProgressBar(boolean show, final rx.functions.Action0 onCancel) {
    // When show is true and the inline bar is hidden, only the inline bar is made visible.
    if (show && progressBar.getVisibility() != View.VISIBLE) {
      progressBar.setVisibility(View.VISIBLE);
    } else if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog = DialogsHelper.createProgressDialog(this);
      progressDialog.setOnCancelListener(dialog -> onCancelled(onCancel, dialog));
      progressDialog.show();
    }
  }

  /**
   * The dialog argument is not used; onCancel is passed to consumeIfNotNull, which calls it.
   */
  private static void onCancelled(rx.functions.Action0 onCancel, DialogInterface dialog) {
    CallbackUtils.consumeIfNotNull(onCancel, rx.functions.Action0::call);
  }

  @Override
  public void hideProgressBar() {
    // The inline bar and the dialog are handled independently, so one call hides whichever of them
    // is showing.
    if (progressBar.getVisibility() != View.GONE) {
      progressBar.setVisibility(View.GONE);
    }

    // The cancel listener is cleared and the field set to null, so the next showProgressBar builds
    // a fresh dialog.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog.setOnCancelListener(null);
      progressDialog = null;
    }
  }

  @Override
  public void updateProgress(int percent) {
    progressDialog.setProgress(percent);
  }

  @Override
  public void showShareDialog(Uri uri) {
    try {
      // The MIME type is derived from the Uri; when no app accepts the share intent, a short toast
      // is shown instead.
      AndroidUtils.shareFile(this, uri, FileUtils.getMimeType(uri));
    } catch (ActivityNotFoundException exc) {
      Toast.makeText(this, R.string.viewer_error_not_app, Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void showOpenInDialog(Uri uri) {
    try {
      // Two failure cases get separate toasts: no app to open the file, or an
      // IllegalArgumentException.
      AndroidUtils.openFile((Context) this, uri, FileUtils.getMimeType(uri));
    } catch (ActivityNotFoundException exc) {
      showToast(R.string.viewer_error_not_app);
    } catch (IllegalArgumentException exc) {
      // Thrown when the Uri permission is denied
      showToast(R.string.viewer_error_permission_denied);
    }
  }

  @Override
  public void updateFile(int replacePosition, ExplorerItem originalItem, ExplorerItem newItem) {
    // Finds the original item by equals and does nothing if there is no adapter or the item is
    // gone. The title changes only when the found index equals replacePosition. The page-selected
    // path then reruns for that index.
    if (filePagerAdapter != null) {
      int index = filePagerAdapter.indexOfItem(originalItem);
      if (index >= 0) {
        if (index == replacePosition) {
          updateTitle(newItem.getFileEntity().getName());
        }
        // setItem notifies the pager, and because getItemPosition returns POSITION_NONE the pages
        // are rebuilt with the new item.
        filePagerAdapter.setItem(index, newItem);
        pageChangeListener.onPageSelected(index);
      }
    }
  }

  @Override
  public void updateStateAfterRemove(int index) {
    // The item is removed only if an adapter exists; the selection is then fixed from the pager's
    // current index.
    CallbackUtils.consumeIfNotNull(filePagerAdapter,
        (io.reactivex.functions.Consumer<FilePagerAdapter>) adapter -> adapter.removeItem(index));
    selectItemAfterRemoval(viewPager.getCurrentItem());
  }

  @Override
  public void showFileNotExistsDialog(rx.functions.Action0 onClose) {
    // Single-button alert; onClose is attached as the cancel listener.
    AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
        .message((CharSequence) getString(R.string.dialog_file_not_found))
        .positiveText(getString(R.string.ok))
        .build());

    dialog.setCancelListener(onClose);

    dialog.showWithTag(this);
  }

  @Override
  public void startFileInfoScreen(ExplorerItem item) {
    ActivityNavigator.startInfo(this, item);
  }

  @Override
  public void startSharingScreen(ExplorerItem item) {
    // The sharing screen takes a list, so the single item is wrapped in a singleton list.
    ActivityNavigator.startSharing(this, Collections.singletonList(item));
  }

  @Override
  public void showImageUri(Uri uri) {
    // Image Uris are shown through the video player delegate built in onCreate.
    videoPlayerDelegate.showImageUri(uri);
  }

  @Override
  public void showRawRotateWarning() {
    // Title, message and an OK button only; no listener is attached.
    AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
        .title(getString(R.string.dialog_raw_rotate_title))
        .message((CharSequence) getString(R.string.dialog_raw_rotate_message))
        .positiveText(getString(R.string.ok))
        .build()).showWithTag(this);
  }

  @Override
  public void updateMetadata(FileEntity fileEntity) {
    ExplorerItem explorerItem = getCurrentItem();
    // Only the current page's item is updated, and only when its FileEntity equals the given one;
    // the metadata is replaced in place on the existing entity.
    if (explorerItem != null && explorerItem.getFileEntity() != null && explorerItem.getFileEntity().equals(fileEntity)) {
      explorerItem.getFileEntity().getFileEntityMeta().replace(fileEntity.getFileEntityMeta());
    }
  }

  @Override
  public void enableShare() {
    // Each enable/disable pair maps to setButtonEnabled on one bottom-bar view.
    setButtonEnabled(shareButton, true);
  }

  @Override
  public void disableShare() {
    setButtonEnabled(shareButton, false);
  }

  @Override
  public void enableCopy() {
    setButtonEnabled(copyButton, true);
  }

  @Override
  public void disableCopy() {
    setButtonEnabled(copyButton, false);
  }

  @Override
  public void enableMove() {
    setButtonEnabled(moveButton, true);
  }

  @Override
  public void disableMove() {
    setButtonEnabled(moveButton, false);
  }

  @Override
  public void enableOpenIn() {
    setButtonEnabled(openInButton, true);
  }

  @Override
  public void disableOpenIn() {
    setButtonEnabled(openInButton, false);
  }

  @Override
  public void enableRotate() {
    setButtonEnabled(rotateButton, true);
  }

  @Override
  public void disableRotate() {
    setButtonEnabled(rotateButton, false);
  }

  @Override
  public void enableInfo() {
    setButtonEnabled(infoButton, true);
  }

  @Override
  public void disableInfo() {
    setButtonEnabled(infoButton, false);
  }

  @Override
  public void enableRemove() {
    setButtonEnabled(removeButton, true);
  }

  @Override
  public void disableRemove() {
    setButtonEnabled(removeButton, false);
  }

  @Override
  public void setStatusBarColor(int color) {
    // Also paints statusBarView, which applyWindowInsets sizes to the top inset.
    super.setStatusBarColor(color);
    statusBarView.setBackgroundColor(color);
  }

  @Override
  public void changeLockState(ExplorerItem item) {
    // Ignored once the activity is finishing.
    if (isFinishing()) {
      return;
    }

    if (filePagerAdapter != null) {
      // Copies the locked flag and the used reason from the given item onto the adapter's entry
      // that equals it; when item is that same entry, the copy has no effect.
      int index = filePagerAdapter.indexOfItem(item);

      if (index >= 0) {
        ExplorerItem explorerItem = filePagerAdapter.getExplorerItem(index);

        if (explorerItem != null) {
          explorerItem.setLocked(item.isLocked());
          explorerItem.setUsedReason(item.getUsedReason());
        }
      }
    }
  }

  @Override
  public void showRenameDialog(ExplorerItem item) {
    // The rename goes to the presenter with the new name, and dismissing the dialog posts a
    // dialog-closed event to the presenter.
    RenameDialogFragment renameDialog = RenameDialogFragment.Companion.newInstance(item);
    renameDialog.setRenameListener(((oldName, newName) -> renameItem(item, oldName, newName)));
    renameDialog.setDismissCallback(this::onRenameDialogClosed);
    renameDialog.showWithTag(this);
  }

  private void renameItem(ExplorerItem item, String oldName, String newName) {
    presenter.rename(item, newName);
  }

  private void onRenameDialogClosed() {
    presenter.postDialogClosedEvent();
  }

  @Override
  public void showDeleteDialog(rx.functions.Action0 onDelete, rx.functions.Action0 onTrash) {
    // The positive button, tinted with the warning color, runs onDelete; the negative button runs
    // onTrash.
    AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
        .title(getString(R.string.dialog_delete_item_title))
        .message((CharSequence) getString(R.string.dialog_delete_item_message))
        .positiveColor(getColor(R.color.dialogs_warn_button))
        .positiveText(getString(R.string.dialog_delete_item_agree))
        .negativeText(getString(R.string.cancel))
        .build());
    dialog.setPositiveListener(onDelete);
    dialog.setNegativeListener(onTrash);
    dialog.showWithTag(this);
  }

  public void addKeyListener(View.OnKeyListener listener) {
    // Listeners are consulted by onKeyDown in the order they were added.
    keyListeners.add(listener);
  }

  public void removeKeyListener(View.OnKeyListener listener) {
    // Removal matches by equals, so the same listener instance that was added must be passed.
    keyListeners.remove(listener);
  }

  /**
   * FragmentStatePagerAdapter over the item list: video items get a VideoViewerFragment and every
   * other type an ImageViewerFragment. It wraps the caller's list without copying it, and its
   * setItem and removeItem change that list and notify the pager.
   */
  private static class FilePagerAdapter extends FragmentStatePagerAdapter {

    private final List<ExplorerItem> items;

    FilePagerAdapter(FragmentManager fragmentManager, List<ExplorerItem> items) {
      super(fragmentManager);
      this.items = items;
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
      // Unlike getExplorerItem, there is no range check here; position must be within the list.
      ExplorerItem item = this.items.get(position);

      if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
        return VideoViewerFragment.newInstance(item);
      } else {
        return ImageViewerFragment.newInstance(item);
      }
    }

    @Override
    public int getCount() {
      // A null list counts as empty.
      return items != null ? items.size() : 0;
    }

    // POSITION_NONE: pages are always recreated after the data set changes
    @Override
    public int getItemPosition(Object object) {
      return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      // After the base class removes the page, the MVP delegate's onDestroy is also called; this
      // cast requires every page fragment to be an MvpAppCompatFragment.
      super.destroyItem(container, position, object);
      ((com.arellomobile.mvp.MvpAppCompatFragment) object).getMvpDelegate().onDestroy();
    }

    int indexOfItem(ExplorerItem item) {
      // Returns -1 for a null list or an item not found by equals.
      return items != null ? items.indexOf(item) : -1;
    }

    ExplorerItem getExplorerItem(int position) {
      // Out-of-range positions, including -1 from indexOfItem, return null instead of throwing.
      if (items != null && position >= 0 && position < items.size()) {
        return items.get(position);
      }
      return null;
    }

    void setItem(int position, ExplorerItem item) {
      // Replaces the entry and notifies the pager; there is no range check here.
      items.set(position, item);
      notifyDataSetChanged();
    }

    void removeItem(int position) {
      // An out-of-range position is ignored, and the pager is not notified.
      if (items != null && position >= 0 && position < items.size()) {
        items.remove(position);
        notifyDataSetChanged();
      }
    }
  }

  /**
   * The single place where a page switch refreshes the lock state, the action buttons, the title,
   * the toolbar item and the presenter's selection; updateFile and selectItemAfterRemoval call it
   * directly to force the same refresh.
   */
  private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      if (filePagerAdapter != null) {
        ExplorerItem item = filePagerAdapter.getExplorerItem(position);
        if (item != null) {
          changeLockState(item);
          updateActionButtons(item);
          updateTitle(item.getFileEntity().getName());
          ((SupportedFileToolbarHolder) toolbarHolder).setItem(item);
          presenter.setSelection(position, item);
        }
      }
    }
  };

  /**
   * Null both before the adapter exists and when the pager index is outside the list.
   */
  private ExplorerItem getCurrentItem() {
    if (filePagerAdapter != null) {
      return filePagerAdapter.getExplorerItem(viewPager.getCurrentItem());
    }
    return null;
  }

  /**
   * If the old index is still valid, that page is refreshed in place; otherwise the pager steps
   * back one page, and with nothing left the activity finishes. For example, removing index 2 of 3
   * leaves a count of 2, so the pager moves to 1; removing the only item leaves 0 with no previous
   * page, so the activity finishes.
   */
  private void selectItemAfterRemoval(int index) {
    if (filePagerAdapter != null && index < filePagerAdapter.getCount()) {
      pageChangeListener.onPageSelected(index);
    } else if (index - 1 >= 0) {
      viewPager.setCurrentItem(index - 1);
    } else {
      finish();
    }
  }

  private void updateTitle(String title) {
    // Titles are dropped while no toolbar holder exists.
    if (toolbarHolder != null) {
      ((SupportedFileToolbarHolder) toolbarHolder).setTitle(title);
    }
  }

  private void updateActionButtons(ExplorerItem item) {
    // Raw images count as images. Open-in shows only for non-images and rotate only for images, so
    // for a video, open-in is visible and rotate is hidden.
    boolean isImage = (item.getFileType() == ExplorerItem.FileType.IMAGE)
        || item.getFileType().isRawImage();

    AndroidUtils.setVisible(!isImage, openInButton);
    AndroidUtils.setVisible(isImage, rotateButton);
  }

  private void setButtonEnabled(View button, boolean enabled) {
    if (button == null) {
      return;
    }

    // A disabled button is drawn at half opacity and stops taking both enabled state and clicks.
    button.setAlpha(enabled ? 1f : 0.5f);
    button.setEnabled(enabled);
    button.setClickable(enabled);
  }

  private void bindTouchListeners() {
    // setTouchHandler skips views that are null.
    setTouchHandler(shareButton, this::onShareTouch);
    setTouchHandler(copyButton, this::onCopyTouch);
    setTouchHandler(moveButton, this::onMoveTouch);
    setTouchHandler(openInButton, this::onOpenInTouch);
    setTouchHandler(infoButton, this::onInfoTouch);
    setTouchHandler(removeButton, this::onDeleteTouch);
    setTouchHandler(rotateButton, this::onRotateTouch);
  }

  private Boolean onShareTouch(MotionEvent e) {
    // Each handler passes a video element and a photo element, and handleTouchEvent chooses
    // between them by the current item's type.
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_SHARE, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_SHARE);
  }

  private Boolean onCopyTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_COPY, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_COPY);
  }

  private Boolean onMoveTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_MOVE, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_MOVE);
  }

  private Boolean onOpenInTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_OPEN_IN, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_OPEN_IN);
  }

  private Boolean onInfoTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_INFO, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_INFO);
  }

  private Boolean onDeleteTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.VIDEO_PLAYER_BOTTOM_PANEL_DELETE, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_DELETE);
  }

  private Boolean onRotateTouch(MotionEvent e) {
    return handleTouchEvent(e, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_ROTATE, UiElement.PHOTO_VIEWER_BOTTOM_PANEL_ROTATE);
  }

  private void trackMenuItemClick(MenuItem menuItem, ExplorerItem item) {
    // Anything other than video is tracked as a photo event, raw images included; ids outside
    // these six cases, such as menu_info, are not tracked.
    boolean video = item.getFileType() == ExplorerItem.FileType.VIDEO;

    switch (menuItem.getItemId()) {
      case R.id.menu_save:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_SAVE
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_SAVE);
        break;
      case R.id.menu_social_media:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_SOCIAL_MEDIA
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_SOCIAL_MEDIA);
        break;
      case R.id.menu_rename:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_RENAME
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_RENAME);
        break;
      case R.id.menu_move:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_MOVE
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_MOVE);
        break;
      case R.id.menu_copy:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_COPY
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_COPY);
        break;
      case R.id.menu_open_in:
        analyticsHelper.trackClick(video
            ? UiElement.VIDEO_PLAYER_CONTEXT_MENU_OPEN_IN
            : UiElement.PHOTO_VIEWER_CONTEXT_MENU_OPEN_IN);
        break;
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setTouchHandler(View target, rx.functions.Func1<MotionEvent, Boolean> handler) {
    if (target != null) {
      // The lambda adapts the Func1 to View.OnTouchListener, dropping the view argument.
      target.setOnTouchListener((v, event) -> callTouchHandler(handler, v, event));
    }
  }

  private static boolean callTouchHandler(rx.functions.Func1 handler, View v, MotionEvent e) {
    // The raw Func1 is called, and its result is cast and unboxed to the listener's boolean.
    return (Boolean) handler.call(e);
  }

  private boolean handleTouchEvent(MotionEvent e, UiElement videoElement, UiElement imageElement) {
    ExplorerItem item = getCurrentItem();
    // Before the list arrives, touches are not recorded and are not consumed.
    if (item == null) {
      return false;
    }

    if (item.getFileType() == ExplorerItem.FileType.VIDEO) {
      // The analytics result becomes the touch listener's return value, so true consumes the
      // touch.
      return analyticsHelper.recordTouch(e, videoElement);
    } else {
      return analyticsHelper.recordTouch(e, imageElement);
    }
  }
}
