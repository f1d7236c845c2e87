/*
 * Wires the welcome card layout to WelcomeCardFragment's fields and click handlers, then undoes
 * that wiring on unbind. The constructor finds the views in the inflated layout. Only the
 * indicator is required, and the "more" link and "next" button are attached only when present,
 * with debounced listeners that call back into the fragment. unbind clears the fragment fields and
 * the listeners, and it may be called once.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class WelcomeCardFragment_ViewBinding implements Unbinder {
  private WelcomeCardFragment target;

  /**
   * Kept only so unbind can detach the listener; null when the layout lacks the view.
   */
  private View viewWelcomeCardMore;

  private View viewWelcomeCardNext;

  public WelcomeCardFragment_ViewBinding(final WelcomeCardFragment target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.welcome_card_more);
    // The lookup is lenient here, so a missing "more" view leaves moreView null instead of
    // failing.
    target.moreView = Utils.castView(view, R.id.welcome_card_more, "field 'moreView'", TextView.class);
    if (view != null) {
      viewWelcomeCardMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMoreClicked();
        }
      });
    }
    // The lookup is strict here: every layout the fragment inflates must contain
    // welcome_card_indicators, or binding throws.
    target.pageIndicatorWidget = Utils.findRequiredViewAsType(source, R.id.welcome_card_indicators, "field 'pageIndicatorWidget'", PageIndicatorWidget.class);
    view = source.findViewById(R.id.welcome_card_next);
    if (view != null) {
      viewWelcomeCardNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onNextClicked();
        }
      });
    }
  }

  @Override
  public void unbind() {
    WelcomeCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.moreView = null;
    target.pageIndicatorWidget = null;

    if (viewWelcomeCardMore != null) {
      viewWelcomeCardMore.setOnClickListener(null);
      viewWelcomeCardMore = null;
    }
    if (viewWelcomeCardNext != null) {
      viewWelcomeCardNext.setOnClickListener(null);
      viewWelcomeCardNext = null;
    }
  }
}
