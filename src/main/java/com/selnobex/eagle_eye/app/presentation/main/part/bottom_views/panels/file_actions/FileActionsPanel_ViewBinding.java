/*
 * Binds FileActionsPanel's fields to child views of a source view and wires five of those views to
 * the panel's click handlers. The constructor looks up each required view and stores it on the
 * target. It keeps its own reference to each clickable view and installs a debouncing listener
 * that forwards to the matching onXClicked method. unbind reverses this once: it clears the
 * target's view fields and removes every listener it installed.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.file_actions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class FileActionsPanel_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null value marks the bindings as already released.
   */
  private FileActionsPanel target;

  /**
   * These private references let unbind remove the listeners after the target's own view fields
   * have been set to null.
   */
  private View moveClickView;

  private View copyClickView;

  private View shareClickView;

  private View moreClickView;

  private View deleteClickView;

  /**
   * Each findRequiredView call fails with an exception naming the field and method if the id is
   * missing from source, so the layout must contain all seven ids.
   */
  public FileActionsPanel_ViewBinding(final FileActionsPanel target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.file_actions_root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.file_actions_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.file_actions_panel_move, "field 'moveView' and method 'onMoveClicked'");
    target.moveView = view;
    moveClickView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so a rapid double tap
    // calls onMoveClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_actions_panel_copy, "field 'copyView' and method 'onCopyClicked'");
    target.copyView = view;
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_actions_panel_share, "field 'shareView' and method 'onShareClicked'");
    target.shareView = view;
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_actions_panel_more, "field 'moreView' and method 'onMoreClicked'");
    target.moreView = view;
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.file_actions_panel_delete, "field 'deleteView' and method 'onDeleteClicked'");
    target.deleteView = view;
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FileActionsPanel target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.moveView = null;
    target.copyView = null;
    target.shareView = null;
    target.moreView = null;
    target.deleteView = null;

    moveClickView.setOnClickListener(null);
    moveClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
