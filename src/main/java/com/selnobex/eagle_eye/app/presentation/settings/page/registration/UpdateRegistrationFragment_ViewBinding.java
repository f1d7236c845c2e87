/*
 * Connects UpdateRegistrationFragment to its inflated layout. The constructor looks up every bound
 * view by id and installs listeners on the opt-in switch and the register button. unbind nulls the
 * fragment's view fields and removes both listeners, and any further unbind call throws. A lookup
 * throws if its view is missing or has the wrong type.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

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

public class UpdateRegistrationFragment_ViewBinding implements Unbinder {
  private UpdateRegistrationFragment target;

  /**
   * Kept only so unbind can detach the listeners after the fragment's own fields are nulled.
   */
  private View sendEmailView;
  private View registrationButtonView;

  public UpdateRegistrationFragment_ViewBinding(final UpdateRegistrationFragment target,
                                                final View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.update_registration_container, "field 'container'");
    target.firstNameContainer = Utils.findRequiredViewAsType(source, R.id.update_registration_first_name_container, "field 'firstNameContainer'", TextInputLayout.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.update_registration_first_name_field, "field 'firstNameField'", TextInputEditText.class);
    target.lastNameContainer = Utils.findRequiredViewAsType(source, R.id.update_registration_last_name_container, "field 'lastNameContainer'", TextInputLayout.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.update_registration_last_name_field, "field 'lastNameField'", TextInputEditText.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.update_registration_email_container, "field 'emailContainer'", TextInputLayout.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.update_registration_email_field, "field 'emailField'", TextInputEditText.class);
    // One local is reused for the switch and then for the button; each is copied into its field
    // before the next lookup.
    View view;
    target.sendEmailSwitch = Utils.castView(view = Utils.findRequiredView(source, R.id.update_registration_send_email, "field 'sendEmailSwitch' and method 'onSendSwitchChanged'"), R.id.update_registration_send_email, "field 'sendEmailSwitch'", SwitchCompat.class);
    sendEmailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSendSwitchChanged(buttonView);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_registration_button, "field 'registrationButton' and method 'onRegistrationClick'");
    target.registrationButton = view;
    registrationButtonView = view;
    // Clicks go through DebouncingOnClickListener, which drops repeats arriving too close
    // together, before calling onRegistrationClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegistrationClick();
      }
    });
    target.registrationTextView = Utils.findRequiredViewAsType(source, R.id.update_registration_button_text, "field 'registrationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateRegistrationFragment target = this.target;
    // Guards against a double unbind, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.firstNameContainer = null;
    target.firstNameField = null;
    target.lastNameContainer = null;
    target.lastNameField = null;
    target.emailContainer = null;
    target.emailField = null;
    target.sendEmailSwitch = null;
    target.registrationButton = null;
    target.registrationTextView = null;

    ((CompoundButton) sendEmailView).setOnCheckedChangeListener(null);
    sendEmailView = null;
    registrationButtonView.setOnClickListener(null);
    registrationButtonView = null;
  }
}
