/*
 * A bottom panel view that shows the progress of file operations. ProgressPresenter drives it
 * through the package-private methods: title, subtitle, icon, progress value, error styling and
 * button mode. The presenter is attached when the view is built and detached when the view leaves
 * the window. The right-hand button either opens the operations screen or asks to cancel the
 * running operation, depending on which show method ran last. The three confirmation dialogs all
 * end in presenter.cancelOperation with the operation they captured.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationDialog;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

import javax.inject.Inject;

public class ProgressPanel extends RelativeLayout {

  @Inject
  ProgressPresenter presenter;

  @Inject
  AnalyticsHelper analytics;

  @BindView(R.id.progress_panel_progress)
  ProgressBar progressBar;
  @BindView(R.id.progress_panel_operations_title)
  TextView operationTitle;
  @BindView(R.id.progress_panel_operations_subtitle)
  TextView operationSubtitle;
  @BindView(R.id.progress_panel_operations_icon)
  ImageView operationIcon;
  @BindView(R.id.progress_panel_button)
  ImageButton progressButton;

  public ProgressPanel(final Context context) {
    super(context);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.panel_progress, this);
    setClickable(true);
    // Reads the height directly, so unlike MessageView this does not rely on ButterKnife binding
    // first.
    int panelHeight = getResources().getDimensionPixelSize(R.dimen.bottom_panel_height);
    setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, panelHeight));
    setBackgroundResource(R.color.panel_background);
    ButterKnife.bind(this);
    // Injection must come before attach, which hands this view to the presenter; the presenter
    // then calls the update methods below.
    ComponentHolder.getUiComponent().inject(this);

    presenter.attach(this);
    analytics.trackTouches(this, UiElement.NONE);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Tells the presenter the view is leaving the window before the superclass handles the
    // detachment.
    presenter.detach();
    super.onDetachedFromWindow();
  }

  void updateTitle(FileOperation operation, boolean running) {
    operationTitle.setText(formatTitle(operation, running));
  }

  void showSubtitle(int finishedCount, int totalCount) {
    operationSubtitle.setVisibility(View.VISIBLE);
    // The finished and total counts fill the subtitle format in that order; 2 and 5 produce the
    // resource text with 2 and 5.
    operationSubtitle.setText(getResources().getString(R.string.progress_panel_subtitle_operations, finishedCount, totalCount));
  }

  void hideSubtitle() {
    operationSubtitle.setVisibility(View.GONE);
  }

  /**
   * Both arguments are resource ids. iconRes is a drawable, and color is a color resource resolved
   * through ContextCompat and applied as the image tint.
   */
  void showIcon(int iconRes, int color) {
    operationIcon.setVisibility(VISIBLE);
    operationIcon.setImageResource(iconRes);
    operationIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
  }

  void hideIcon() {
    operationIcon.setVisibility(GONE);
  }

  void setProgress(int progress) {
    progressBar.setProgress(progress);
  }

  /**
   * Shows the title in its not-running form and turns both the progress bar and the title red. The
   * red stays until resetProgressStyle runs.
   */
  void showError(FileOperation operation) {
    updateTitle(operation, false);
    int color = ContextCompat.getColor(getContext(), R.color.red);
    progressBar.setProgressTintList(ColorStateList.valueOf(color));
    operationTitle.setTextColor(color);
  }

  void resetProgressStyle() {
    // A null tint list returns the bar to its default tint, and the title gets the panel's normal
    // text colour back.
    progressBar.setProgressTintList(null);
    operationTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.message_panel_text_color));
  }

  /**
   * Gives the button the collapse icon and makes a tap open the operations screen.
   * setOnClickListener replaces whatever listener was set before.
   */
  void showCancelButton() {
    progressButton.setImageResource(R.drawable.ic_collapse);
    analytics.trackTouches(progressButton, UiElement.PROGRESS_PANEL_CANCEL);
    progressButton.setOnClickListener(this::onDetailsClicked);
  }

  private void onDetailsClicked(View view) {
    ActivityNavigator.startOperations(getContext());
  }

  /**
   * Gives the button the close icon and makes a tap ask the presenter to cancel the executing
   * operation.
   */
  void showMoreButton() {
    progressButton.setImageResource(R.drawable.ic_progress_close);
    analytics.trackTouches(progressButton, UiElement.PROGRESS_PANEL_MORE);
    progressButton.setOnClickListener(this::onCloseClicked);
  }

  private void onCloseClicked(View view) {
    presenter.cancelExecutingOperation();
  }

  /**
   * The panel's context must be an AppCompatActivity, or the cast throws. Confirming the dialog
   * cancels the operation captured here.
   */
  void showCancelDownloadDialog(FileOperation operation) {
    AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
        AlertFragmentDialog.InitData.builder()
            .title(getContext().getString(R.string.dialog_download_cancel_title))
            .message(getContext().getString(R.string.dialog_download_cancel_message))
            .positiveColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()))
            .positiveText(getContext().getString(R.string.dialog_download_cancel_positive))
            .negativeText(getContext().getString(R.string.dialog_download_cancel_negative))
            .build());
    dialog.setPositiveListener(() -> cancelDownload(operation));
    dialog.showWithTag((AppCompatActivity) getContext());
  }

  private void cancelDownload(FileOperation operation) {
    presenter.cancelOperation(operation);
  }

  /**
   * Same flow as the download dialog, with app-download text and stop and cancel buttons.
   */
  void showCancelAppDownloadDialog(FileOperation operation) {
    AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
        AlertFragmentDialog.InitData.builder()
            .title(getContext().getString(R.string.dialog_download_cancel_title))
            .message(getContext().getString(R.string.dialog_app_download_cancel_message))
            .positiveColor(getContext().getResources().getColor(R.color.red, getContext().getTheme()))
            .positiveText(getContext().getString(R.string.stop))
            .negativeText(getContext().getString(R.string.cancel))
            .build());
    dialog.setPositiveListener(() -> stopAppDownload(operation));
    dialog.showWithTag((AppCompatActivity) getContext());
  }

  private void stopAppDownload(FileOperation operation) {
    presenter.cancelOperation(operation);
  }

  void showOperationDialog(FileOperation operation) {
    // The context must be a BaseActivity here. The dialog's cancel callback confirms the
    // cancellation of this operation.
    CancelOperationDialog dialog = CancelOperationDialog.Factory.create(operation);
    dialog.setOnCancel(() -> confirmOperation(operation));
    dialog.show((BaseActivity) getContext());
  }

  private void confirmOperation(FileOperation operation) {
    presenter.cancelOperation(operation);
  }

  /**
   * Sets the accessibility description from a string resource id.
   */
  void setDescription(int stringId) {
    setContentDescription(getContext().getString(stringId));
  }

  /**
   * Tapping the icon opens the operations screen, as the button does after showCancelButton.
   */
  @OnClick(R.id.progress_panel_operations_icon)
  public void onExpandClicked() {
    ActivityNavigator.startOperations(getContext());
  }

  private CharSequence formatTitle(FileOperation operation, boolean running) {
    // The title text comes from FormatUtils.describeOperation with the running flag; showError
    // always passes false.
    return FormatUtils.describeOperation(getContext().getResources(), operation, running);
  }
}
