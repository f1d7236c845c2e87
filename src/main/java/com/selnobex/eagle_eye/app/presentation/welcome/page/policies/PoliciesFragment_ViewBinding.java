/*
 * Connects PoliciesFragment's view fields to views found by id in a layout and wires clicks on the
 * Next view to onNextClick. The constructor fills every field, and unbind nulls them again and
 * detaches the click listener, so those fields are non-null only between the two calls. The target
 * reference also acts as a guard: unbind clears it, and a second unbind throws.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class PoliciesFragment_ViewBinding implements Unbinder {
  private PoliciesFragment target;

  private View nextView;

  public PoliciesFragment_ViewBinding(final PoliciesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so the layout must contain all of these views.
    target.conditionsSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_conditions, "field 'conditionsSwitch'", SwitchCompat.class);
    target.licenseSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_license, "field 'licenseSwitch'", SwitchCompat.class);
    target.statementSwitch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_statement, "field 'statementSwitch'", SwitchCompat.class);
    target.conditionsLinkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_conditions_link, "field 'conditionsLinkView'", TextView.class);
    target.licenseLinkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_license_link, "field 'licenseLinkView'", TextView.class);
    target.statementLinkView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_statement_link, "field 'statementLinkView'", TextView.class);
    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.terms_next, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = view;
    // Kept so unbind can still remove the click listener after target.nextButton has been nulled.
    nextView = view;
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap calls onNextClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
    target.pageIndicatorWidget = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.terms_page_indicator, "field 'pageIndicatorWidget'", PageIndicatorWidget.class);
  }

  @Override
  public void unbind() {
    PoliciesFragment target = this.target;
    // target is cleared right after this check, so any repeated unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionsSwitch = null;
    target.licenseSwitch = null;
    target.statementSwitch = null;
    target.conditionsLinkView = null;
    target.licenseLinkView = null;
    target.statementLinkView = null;
    target.nextButton = null;
    target.pageIndicatorWidget = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
