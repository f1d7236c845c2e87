/*
 * Binds SupportedFileActivity's layout views and bottom-bar buttons, attaches debounced click
 * listeners that call the matching activity methods, and reads the is_tablet resource flag. The
 * copy and move buttons are optional and are looked up without failing, while every other view is
 * required. Each clickable view is also kept in a field here, so unbind can detach its listener
 * after clearing the activity's view fields.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;

public class SupportedFileActivity_ViewBinding implements Unbinder {
  private SupportedFileActivity target;

  /**
   * Each of these holds a clicked view so unbind can remove its listener. copyView and moveView
   * stay null when the layout lacks those buttons.
   */
  private View shareView;

  private View copyView;

  private View moveView;

  private View openInView;

  private View rotateView;

  private View infoView;

  private View removeView;

  public SupportedFileActivity_ViewBinding(final SupportedFileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent, naming the field in the message.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar, "field \'statusBarView\'");
    target.appBarLayout = Utils.findRequiredView(source, R.id.app_bar, "field \'appBarLayout\'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.supported_viewer_view_pager, "field \'viewPager\'", ViewPager.class);
    target.bottomBarLayout = Utils.findRequiredViewAsType(source, R.id.supported_viewer_bottom_bar_layout, "field \'bottomBarLayout\'", FrameLayout.class);
    target.progressBar = Utils.findRequiredView(source, R.id.wrapper_mask_frame, "field \'progressBar\'");
    view = Utils.findRequiredView(source, R.id.viewer_share, "field \'shareButton\' and method \'shareClicked\'");
    target.shareButton = view;
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClicked();
      }
    });
    // Plain findViewById returns null when the layout has no copy button. In that case the field
    // is null and no listener is attached.
    view = source.findViewById(R.id.viewer_copy);
    target.copyButton = view;
    if (view != null) {
      copyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.copyClicked();
        }
      });
    }
    // The move button gets the same optional handling as the copy button.
    view = source.findViewById(R.id.viewer_move);
    target.moveButton = view;
    if (view != null) {
      moveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.moveClicked();
        }
      });
    }
    // The open-in button is required, and its click calls openInClicked.
    view = Utils.findRequiredView(source, R.id.viewer_open_in, "field \'openInButton\'");
    target.openInButton = view;
    openInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_rotate, "field \'rotateButton\' and method \'rotateClicked\'");
    target.rotateButton = view;
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rotateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_info, "field \'infoButton\' and method \'infoClicked\'");
    target.infoButton = view;
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.infoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewer_remove, "field \'removeButton\' and method \'removeClicked\'");
    target.removeButton = view;
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeClicked();
      }
    });
    // Taken from the is_tablet bool resource of the source view's context, so it reflects the
    // resource configuration selected for that context.
    target.isTablet = source.getContext().getResources().getBoolean(R.bool.is_tablet);
  }

  @Override
  public void unbind() {
    SupportedFileActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.bottomBarLayout = null;
    target.progressBar = null;
    target.shareButton = null;
    target.copyButton = null;
    target.moveButton = null;
    target.openInButton = null;
    target.rotateButton = null;
    target.infoButton = null;
    target.removeButton = null;

    shareView.setOnClickListener(null);
    shareView = null;
    // These null checks mirror the optional lookups in the constructor, while the required views'
    // listeners are removed unconditionally.
    if (copyView != null) {
      copyView.setOnClickListener(null);
      copyView = null;
    }
    if (moveView != null) {
      moveView.setOnClickListener(null);
      moveView = null;
    }
    openInView.setOnClickListener(null);
    openInView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    removeView.setOnClickListener(null);
    removeView = null;
  }
}
