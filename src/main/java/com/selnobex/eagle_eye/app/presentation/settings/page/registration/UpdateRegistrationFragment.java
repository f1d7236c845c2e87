/*
 * Form screen for updating a user's registration: first name, last name, email and an email opt-in
 * switch. RxBinding streams text changes in the three fields into the presenter. The presenter
 * answers with view commands that toggle the register button and set or clear each field's error
 * icon and text. The switch and the register button reach the presenter through listeners
 * installed by UpdateRegistrationFragment_ViewBinding. After a successful submit the presenter
 * calls clearFields, which empties the form, disables the button and moves focus off the fields.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.KeyboardDelegate;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

@ScreenId(screenId = R.layout.fragment_update_registration)
public class UpdateRegistrationFragment extends BaseFragment implements UpdateRegistrationView {

    @BindView(R.id.update_registration_container)
    View container;

    @BindView(R.id.update_registration_first_name_container)
    TextInputLayout firstNameContainer;

    @BindView(R.id.update_registration_first_name_field)
    TextInputEditText firstNameField;

    @BindView(R.id.update_registration_last_name_container)
    TextInputLayout lastNameContainer;

    @BindView(R.id.update_registration_last_name_field)
    TextInputEditText lastNameField;

    @BindView(R.id.update_registration_email_container)
    TextInputLayout emailContainer;

    @BindView(R.id.update_registration_email_field)
    TextInputEditText emailField;

    @BindView(R.id.update_registration_send_email)
    SwitchCompat sendEmailSwitch;

    @BindView(R.id.update_registration_button)
    View registrationButton;

    @BindView(R.id.update_registration_button_text)
    TextView registrationTextView;

    /**
     * Holds the three text-change subscriptions made in onViewCreated. It is cleared, not
     * disposed, in onDestroyView, so the same container can take new subscriptions when the view
     * is created again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Assigned by UpdateRegistrationPresenterFactory's bind; every text, switch and click callback
     * below assumes it is set.
     */
    UpdateRegistrationPresenter presenter;

    /**
     * Created in onViewCreated, so resetFocus and hideKeyboard only work once the view exists.
     */
    private KeyboardDelegate keyboardHelper;

    public static UpdateRegistrationFragment create() {
        Bundle bundle = new Bundle();
        UpdateRegistrationFragment fragment = new UpdateRegistrationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        keyboardHelper = new KeyboardDelegate(getActivity());
        // The button starts disabled and is enabled only when the presenter finds all three fields
        // non-empty.
        setRegistrationEnabled(false);

        // Each field uses the same chain: drop events from a detached view or with no editable,
        // take the text as a String, and pass it to the matching presenter method, which trims it.
        disposables.add(RxTextView.afterTextChangeEvents(firstNameField)
                .filter(UpdateRegistrationFragment::hasFirstNameText)
                .map(UpdateRegistrationFragment::firstNameText)
                .subscribe(this::onFirstNameChanged));

        disposables.add(RxTextView.afterTextChangeEvents(lastNameField)
                .filter(UpdateRegistrationFragment::hasLastNameText)
                .map(UpdateRegistrationFragment::lastNameText)
                .subscribe(this::onLastNameChanged));

        disposables.add(RxTextView.afterTextChangeEvents(emailField)
                .filter(UpdateRegistrationFragment::hasEmailText)
                .map(UpdateRegistrationFragment::emailText)
                .subscribe(this::onEmailChanged));
    }

    private static boolean hasFirstNameText(TextViewAfterTextChangeEvent event) {
        // Events from a field not attached to a window are dropped, so text set before the view is
        // on screen does not reach the presenter.
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String firstNameText(TextViewAfterTextChangeEvent event) {
        // The filter has already rejected a null editable, so requireNonNull cannot throw in this
        // chain.
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onFirstNameChanged(String value) {
        presenter.updateFirstName(value);
    }

    private static boolean hasLastNameText(TextViewAfterTextChangeEvent event) {
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String lastNameText(TextViewAfterTextChangeEvent event) {
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onLastNameChanged(String value) {
        presenter.updateLastName(value);
    }

    private static boolean hasEmailText(TextViewAfterTextChangeEvent event) {
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String emailText(TextViewAfterTextChangeEvent event) {
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onEmailChanged(String email) {
        presenter.updateEmail(email);
    }

    @Override
    public void onResume() {
        super.onResume();

        // When getActivity() is null nothing counts as focused, and no keyboard or caret work is done.
        View view = null;

        if (getActivity() != null) {
            view = getActivity().getCurrentFocus();
        }

        // When a text field holds focus on resume, the keyboard helper is toggled for it and the
        // caret moves to the end: a field holding "Anna" gets selection 4.
        if (view instanceof EditText) {
            hideKeyboard(view);

            EditText editText = (EditText) view;
            editText.setSelection(editText.getText().length());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops text events from reaching the presenter once the bound views are
        // gone.
        disposables.clear();
    }

    @Override
    public void showFirstNameError() {
        showFieldError(firstNameContainer, firstNameField, getString(R.string.registration_first_name_error));
    }

    @Override
    public void showFirstNameErrorState() {
        // Removes the icon and turns error display off for the first-name field; the presenter
        // calls this while the user edits and after a valid check.
        clearFieldError(firstNameContainer, firstNameField);
    }

    @Override
    public void showLastNameError() {
        showFieldError(lastNameContainer, lastNameField, getString(R.string.registration_last_name_error));
    }

    @Override
    public void showLastNameErrorState() {
        clearFieldError(lastNameContainer, lastNameField);
    }

    @Override
    public void setEmailErrorText() {
        showFieldError(emailContainer, emailField, getString(R.string.registration_email_error));
    }

    @Override
    public void setEmailErrorVisible() {
        // A valid email gets the green check, and its error text is removed. Unlike
        // clearFieldError, error display stays enabled.
        emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, getStatusIcon(true), null);
        emailContainer.setError(null);
    }

    @Override
    public void hideEmailError() {
        clearFieldError(emailContainer, emailField);
    }

    @Override
    public void setRegisterButtonEnabled() {
        setRegistrationEnabled(true);
    }

    @Override
    public void setRegisterButtonDisabled() {
        setRegistrationEnabled(false);
    }

    @Override
    public void clearFields() {
        // Emptying each field fires its text-change chain while attached, so the presenter
        // receives "" and its draft values go empty too.
        firstNameField.setText(null);
        lastNameField.setText(null);
        emailField.setText(null);
        emailField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // setChecked(false) fires the switch listener only if the switch was on, which resets the
        // presenter's opt-in to false.
        sendEmailSwitch.setChecked(false);

        setRegistrationEnabled(false);
        resetFocus();
    }

    @OnCheckedChanged(R.id.update_registration_send_email)
    public void onSendSwitchChanged(CompoundButton compoundButton) {
        // The binding's listener passes only the button, so the new state is read from it here.
        presenter.setOptIn(compoundButton.isChecked());
    }

    @OnClick(R.id.update_registration_button)
    public void onRegistrationClick() {
        // Validation and submission happen in the presenter; the binding's debouncing listener
        // filters rapid repeat taps.
        presenter.register();
    }

    /**
     * The button and its label change together so both show the same enabled look.
     */
    private void setRegistrationEnabled(boolean enabled) {
        registrationButton.setEnabled(enabled);
        registrationTextView.setEnabled(enabled);
    }

    private void showFieldError(
            TextInputLayout container,
            TextInputEditText field,
            String error
    ) {
        // Puts the warning cross at the field's end and the error text in the container.
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, getStatusIcon(false), null);
        container.setError(error);
    }

    private void clearFieldError(TextInputLayout container, TextInputEditText field) {
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Turning error display off also removes any error text set by showFieldError.
        container.setErrorEnabled(false);
    }

    // Green check mark when valid, warning-colored cross otherwise.
    private Drawable getStatusIcon(boolean isValid) {
        final Context context = getContext();

        int idIcon = R.drawable.ic_contextual_menu_clear;
        int idColor = R.color.dialogs_warn_button;

        if (isValid) {
            idIcon = R.drawable.ic_contextual_menu_select;
            idColor = R.color.green;
        }

        Drawable drawable = ContextCompat.getDrawable(context, idIcon);

        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, idColor));

        return drawable;
    }

    private void resetFocus() {
        // Focus moves to the outer container so no text field keeps it, then the keyboard is
        // hidden.
        container.requestFocus();
        keyboardHelper.hideKeyboard();
    }

    private void hideKeyboard(View view) {
        keyboardHelper.toggleKeyboard(view);
    }
}
