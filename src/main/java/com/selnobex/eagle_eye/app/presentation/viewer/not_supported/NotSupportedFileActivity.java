/*
 * Screen for a file that has no built-in viewer. It reads the ExplorerItem from its intent, builds
 * a NotSupportedPresenter for it, and shows an open-in fragment in the viewer container. Once the
 * app is started it asks the presenter to check the file. Toolbar menu choices become
 * ViewerMenuAction calls, and save waits for storage permission. It implements NotSupportedView
 * with a ProgressDialog for cache loads, an alert for missing files, and navigation to the info
 * and sharing screens. It registers its fragment host as the VIEWER navigator from creation until
 * destruction.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.ToolbarActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.BaseToolbarHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.VideoPlayerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuAction;
import com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions.NotSupportedToolbarView;

import java.util.Collections;
import java.util.List;

import org.parceler.Parcels;

@ScreenId(screenId = R.layout.activity_viewer)
public class NotSupportedFileActivity extends ToolbarActivity implements NotSupportedView {
  /**
   * Package-visible because NotSupportedPresenterBindings assigns it directly with the instance
   * from createPresenter.
   */
  NotSupportedPresenter presenter;

  private ViewerFragmentHost fragmentHost;
  /**
   * Non-null only while a dialog created by showProgressBar is in use; hideProgressBar sets it
   * back to null.
   */
  private ProgressDialog progressDialog;

  private VideoPlayerDelegate videoPlayerDelegate;

  /**
   * Wraps the item with Parceler under the "file_to_open" key, which createPresenter and
   * getFileName read back.
   */
  public static Intent createIntent(Context context, ExplorerItem item) {
    Bundle args = new Bundle();
    args.putParcelable("file_to_open", Parcels.wrap(item));
    Intent intent = new Intent(context, NotSupportedFileActivity.class);
    intent.putExtras(args);
    return intent;
  }

  /**
   * Requires the extras written by createIntent. getFileName, by contrast, falls back to an empty
   * name when there are no extras.
   */
  public NotSupportedPresenter createPresenter() {
    Bundle args = this.getIntent().getExtras();
    ExplorerItem itemToOpen = Parcels.unwrap(args.getParcelable("file_to_open"));
    return new NotSupportedPresenter(itemToOpen);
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

    // The host must exist before onBackPressed and showContent use it. It is registered as the
    // VIEWER navigator, and onDestroy clears both the registration and the field.
    fragmentHost = new ViewerFragmentHost(getSupportFragmentManager(), R.id.viewer_content);

    navigatorRegistry.register(NavigatorRegistry.Screen.VIEWER, fragmentHost);
    permissions = new com.tbruyelle.rxpermissions.RxPermissions(this);

    // Used only by showImageUri, which the presenter calls for video items in openIn.
    videoPlayerDelegate = new VideoPlayerDelegate(this, null);
  }

  @Override
  protected void onDestroy() {
    navigatorRegistry.register(NavigatorRegistry.Screen.VIEWER, null);
    fragmentHost = null;
    super.onDestroy();
  }

  @Override
  protected void onAppStarted() {
    // The base check returns with no effect when the item has no parent.
    presenter.checkFile();
  }

  public NotSupportedToolbarView createToolbarView() {
    return new NotSupportedToolbarView(this, getFileName());
  }

  @Override
  public BaseToolbarHolder createToolbarHolder() {
    return createToolbarView();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar_menu_not_supported_viewer, menu);
    // The holder is the NotSupportedToolbarView returned by createToolbarHolder, so the cast
    // holds.
    NotSupportedToolbarView toolbarHolder = (NotSupportedToolbarView) this.toolbarHolder;
    toolbarHolder.openOverflowMenu(menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu id, including ones not handled here, is reported as consumed.
    int id = item.getItemId();
    switch (id) {
      case R.id.menu_info:
        presenter.onMenuAction(ViewerMenuAction.INFO);
        break;
      case R.id.menu_copy:
        presenter.onMenuAction(ViewerMenuAction.COPY);
        break;
      case R.id.menu_move:
        presenter.onMenuAction(ViewerMenuAction.MOVE);
        break;
      case R.id.menu_save:
        // Save runs through requestStoragePermission with no fallback action.
        requestStoragePermission(this::onSaveRequested, null);
        break;
      default:
        break;
    }
    return true;
  }

  private void onSaveRequested() {
    presenter.onMenuAction(ViewerMenuAction.SAVE);
  }

  @Override
  public void onBackPressed() {
    fragmentHost.handleBack(this);
  }

  private String getFileName() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      return ((ExplorerItem) Parcels.unwrap(bundle.getParcelable("file_to_open")))
          .getFileEntity()
          .getName();
    }
    return "";
  }

  @Override
  public void showProgressBar(boolean cancelable, rx.functions.Action0 cancelListener) {
    // A new dialog is created only when none is showing. Repeated calls keep the first dialog and
    // its original cancel listener.
    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog = DialogsHelper.createProgressDialog(this);
      progressDialog.setOnCancelListener(dialogInterface -> onProgressCancelled(cancelListener, dialogInterface));
      progressDialog.show();
    }
  }

  private static void onProgressCancelled(
      rx.functions.Action0 cancelListener, DialogInterface dialogInterface) {
    CallbackUtils.consumeIfNotNull(cancelListener, rx.functions.Action0::call);
  }

  @Override
  public void hideProgressBar() {
    // Clearing the listener and the field after dismissal means a later showProgressBar builds a
    // new dialog instead of reusing this one.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
      progressDialog.setOnCancelListener(null);
      progressDialog = null;
    }
  }

  @Override
  public void updateProgress(int progress) {
    progressDialog.setProgress(progress);
  }

  @Override
  public void showOpenInDialog(Uri file) {
    // Failures become toasts: no app can handle the type, or an IllegalArgumentException, reported
    // as permission denied.
    try {
      AndroidUtils.openFile(this, file, FileUtils.getMimeType(file));
    } catch (ActivityNotFoundException e) {
      showToast(R.string.viewer_error_not_app, new Object[0]);
    } catch (IllegalArgumentException e){
      showToast(R.string.viewer_error_permission_denied, new Object[0]);
    }
  }

  @Override
  public void closeScreen() {
    finish();
  }

  @Override
  public void updateStateAfterRemove(int position) {
    closeScreen();
  }

  @Override
  public void showFileNotExistsDialog(rx.functions.Action0 cancelListener) {
    // The dialog has only an OK button. The presenter's listener, attached as the cancel listener,
    // closes the screen.
    AlertFragmentDialog dialog =
        AlertFragmentDialog.newInstance(
            AlertFragmentDialog.InitData.builder()
                .message(getString(R.string.dialog_file_not_found))
                .positiveText(getString(R.string.ok))
                .build());
    dialog.setCancelListener(cancelListener);
    dialog.show(this);
  }

  @Override
  public void showShareDialog(Uri uri) {
  }

  @Override
  public void showImageUri(Uri uri) {
    videoPlayerDelegate.showImageUri(uri);
  }

  @Override
  public void showContent(ExplorerItem item) {
    // Called from NotSupportedPresenter.showNoConnection with its single item. The toolbar gets
    // the item before the open-in fragment is shown.
    NotSupportedToolbarView toolbar = (NotSupportedToolbarView) toolbarHolder;
    toolbar.setItem(item);
    fragmentHost.showOpenInFragment(item);

    // For LOCAL sources, requestStoragePermission gets only a fallback, which finishes the activity.
    if (item.getSource().getType() == OpenableSource.Type.LOCAL) {
      requestStoragePermission(null, this::finish);
    }
  }

  @Override
  public void startFileInfoScreen(ExplorerItem item) {
    ActivityNavigator.startInfo(this, item);
  }

  @Override
  public void startSharingScreen(ExplorerItem item) {
    ActivityNavigator.startSharing(this, Collections.singletonList(item));
  }

  @Override
  public void showContentWithList(ExplorerItem item, List<ExplorerItem> list, boolean hasSlide) {
    // do nothing
  }
}
