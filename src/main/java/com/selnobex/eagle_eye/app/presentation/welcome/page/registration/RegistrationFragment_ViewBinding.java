/*
 * Connects RegistrationFragment's @BindView fields and its click and check handlers to the views
 * of an inflated layout, and undoes this in unbind. The constructor finds each required view by id
 * and casts it to the field's type. A missing view or a wrong type fails right away, with the
 * quoted field or method name in the message. Views that have a listener are also kept in this
 * class, so unbind can detach the listeners after it has nulled the target's fields.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;

public class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegistrationFragment target;

  private View sendEmailSwitchView;

  private View registrationButtonView;

  /**
   * The title has no field on the fragment. It is kept here only so that its click listener can be
   * removed.
   */
  private View titleView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    target.firstNameContainer = Utils.findRequiredViewAsType(source, R.id.registration_first_name_container, "field 'firstNameContainer'", TextInputLayout.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.registration_first_name_field, "field 'firstNameField'", TextInputEditText.class);
    target.lastNameContainer = Utils.findRequiredViewAsType(source, R.id.registration_last_name_container, "field 'lastNameContainer'", TextInputLayout.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.registration_last_name_field, "field 'lastNameField'", TextInputEditText.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.registration_email_container, "field 'emailContainer'", TextInputLayout.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.registration_email_field, "field 'emailField'", TextInputEditText.class);
    // The same view is used both for the sendEmailSwitch field and for the check listener, so one
    // lookup covers both.
    view = Utils.findRequiredView(source, R.id.registration_send_email, "field 'sendEmailSwitch' and method 'onSendSwitchChanged'");
    target.sendEmailSwitch = Utils.castView(view, R.id.registration_send_email, "field 'sendEmailSwitch'", SwitchCompat.class);
    sendEmailSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the button is passed on. The fragment reads isChecked() from it rather than using
        // the boolean.
        target.onSendSwitchChanged(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_button, "field 'registrationButton' and method 'onRegistrationClick'");
    target.registrationButton = view;
    registrationButtonView = view;
    // The debouncing listener stops a quick second tap from running onRegistrationClick twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegistrationClick();
      }
    });
    target.registrationTextView = Utils.findRequiredViewAsType(source, R.id.registration_button_text, "field 'registrationTextView'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.pageIndicatorWidget = Utils.findRequiredViewAsType(source, R.id.registration_page_indicator, "field 'pageIndicatorWidget'", PageIndicatorWidget.class);
    view = Utils.findRequiredView(source, R.id.registration_title, "method 'onTitleClick'");
    titleView = view;
    // The title taps feed the fragment's tap counter. Because of debouncing, taps that come too
    // fast may not be counted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFragment target = this.target;
    // unbind may run only once per binding. A second call throws instead of running into the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameContainer = null;
    target.firstNameField = null;
    target.lastNameContainer = null;
    target.lastNameField = null;
    target.emailContainer = null;
    target.emailField = null;
    target.sendEmailSwitch = null;
    target.registrationButton = null;
    target.registrationTextView = null;
    target.progressBar = null;
    target.pageIndicatorWidget = null;

    ((CompoundButton) sendEmailSwitchView).setOnCheckedChangeListener(null);
    sendEmailSwitchView = null;
    registrationButtonView.setOnClickListener(null);
    registrationButtonView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
