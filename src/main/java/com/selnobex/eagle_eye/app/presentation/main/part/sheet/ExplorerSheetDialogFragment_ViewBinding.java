/*
 * Connects an ExplorerSheetDialogFragment to the views of its bottom sheet and wires ten action
 * rows to the fragment's click handlers. The constructor finds every required view under source
 * and stores it in the matching fragment field. For each action row it also attaches a debouncing
 * click listener that calls the fragment's handler. unbind undoes this by clearing the fragment's
 * view fields and detaching those listeners, and it may run only once per binding.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.BottomSheetItemWidget;

public class ExplorerSheetDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats a null here as proof that the
   * binding was already cleared.
   */
  private ExplorerSheetDialogFragment target;

  /**
   * Each private View field below keeps one clickable row, so unbind can still detach its listener
   * after the fragment's own field for that row has been cleared.
   */
  private View openInView;

  private View shareView;

  private View socialMediaView;

  private View makeForOfflineView;

  private View copyView;

  private View moveView;

  private View infoView;

  private View renameView;

  private View rotateView;

  private View deleteView;

  /**
   * ButterKnife's findRequiredView and castView throw if an id is missing from source or a row is
   * not a BottomSheetItemWidget, and the error quotes the description string. The layout ids and
   * the fragment's fields must therefore stay in step.
   */
  public ExplorerSheetDialogFragment_ViewBinding(final ExplorerSheetDialogFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable row: it holds the raw view, which is cast for the fragment field
    // and also kept in that row's private field.
    View view;
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_thumbnail, "field 'thumbnail'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_title, "field 'titleView'", TextView.class);
    // headerLayout, titleDivider, copyMoveDivider and progressBar are bound as plain View with no
    // listener, so they get no private field and unbind only clears the fragment's reference.
    target.headerLayout = Utils.findRequiredView(source, R.id.bottom_sheet_title_container, "field 'headerLayout'");
    target.titleDivider = Utils.findRequiredView(source, R.id.bottom_sheet_title_divider, "field 'titleDivider'");
    view = Utils.findRequiredView(source, R.id.bottom_sheet_open_in, "field 'openInLayout' and method 'onOpenInClicked'");
    target.openInLayout = Utils.castView(view, R.id.bottom_sheet_open_in, "field 'openInLayout'", BottomSheetItemWidget.class);
    openInView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been handled, so a double tap runs onOpenInClicked once. The anonymous listener captures
    // target, which is why unbind detaches it. Every row below follows this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_share, "field 'shareLayout' and method 'onShareClicked'");
    target.shareLayout = Utils.castView(view, R.id.bottom_sheet_share, "field 'shareLayout'", BottomSheetItemWidget.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClicked();
      }
    });
    // This row's id is bottom_social_media, without the sheet part that the other rows use, and
    // the layout must declare exactly that id.
    view = Utils.findRequiredView(source, R.id.bottom_social_media, "field 'socialMediaLayout' and method 'onSocialMediaClicked'");
    target.socialMediaLayout = Utils.castView(view, R.id.bottom_social_media, "field 'socialMediaLayout'", BottomSheetItemWidget.class);
    socialMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSocialMediaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_make_for_offline, "field 'makeForOfflineLayout' and method 'onMakeForOfflineClick'");
    target.makeForOfflineLayout = Utils.castView(view, R.id.bottom_sheet_make_for_offline, "field 'makeForOfflineLayout'", BottomSheetItemWidget.class);
    makeForOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMakeForOfflineClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_copy, "field 'copyLayout' and method 'onCopyClicked'");
    target.copyLayout = Utils.castView(view, R.id.bottom_sheet_copy, "field 'copyLayout'", BottomSheetItemWidget.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_move, "field 'moveLayout' and method 'onMoveClicked'");
    target.moveLayout = Utils.castView(view, R.id.bottom_sheet_move, "field 'moveLayout'", BottomSheetItemWidget.class);
    moveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoveClicked();
      }
    });
    target.copyMoveDivider = Utils.findRequiredView(source, R.id.bottom_sheet_copy_divider, "field 'copyMoveDivider'");
    view = Utils.findRequiredView(source, R.id.bottom_sheet_info, "field 'infoLayout' and method 'onInfoClicked'");
    target.infoLayout = Utils.castView(view, R.id.bottom_sheet_info, "field 'infoLayout'", BottomSheetItemWidget.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_rename, "field 'renameLayout' and method 'onRenameClicked'");
    target.renameLayout = Utils.castView(view, R.id.bottom_sheet_rename, "field 'renameLayout'", BottomSheetItemWidget.class);
    renameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRenameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_rotate, "field 'rotateLayout' and method 'onRotateClicked'");
    target.rotateLayout = Utils.castView(view, R.id.bottom_sheet_rotate, "field 'rotateLayout'", BottomSheetItemWidget.class);
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_sheet_delete, "field 'deleteLayout' and method 'onDeleteClicked'");
    target.deleteLayout = Utils.castView(view, R.id.bottom_sheet_delete, "field 'deleteLayout'", BottomSheetItemWidget.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClicked();
      }
    });
    // progressBar is found by the progress container id and typed as plain View, not as a progress
    // widget.
    target.progressBar = Utils.findRequiredView(source, R.id.bottom_sheet_progress_container, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    ExplorerSheetDialogFragment target = this.target;
    // target is read into a local and the field nulled before any clearing, so a second call sees
    // null and throws IllegalStateException instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer refers to the views bound in the
    // constructor.
    target.thumbnail = null;
    target.titleView = null;
    target.headerLayout = null;
    target.titleDivider = null;
    target.openInLayout = null;
    target.shareLayout = null;
    target.socialMediaLayout = null;
    target.makeForOfflineLayout = null;
    target.copyLayout = null;
    target.moveLayout = null;
    target.copyMoveDivider = null;
    target.infoLayout = null;
    target.renameLayout = null;
    target.rotateLayout = null;
    target.deleteLayout = null;
    target.progressBar = null;

    // Listeners are removed through the private copies because the fragment fields were just
    // nulled. Each removal drops an anonymous listener that holds the fragment.
    openInView.setOnClickListener(null);
    openInView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    socialMediaView.setOnClickListener(null);
    socialMediaView = null;
    makeForOfflineView.setOnClickListener(null);
    makeForOfflineView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    moveView.setOnClickListener(null);
    moveView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    renameView.setOnClickListener(null);
    renameView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
