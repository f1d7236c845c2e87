/*
 * Registration page of the welcome pager. It collects a first name, a last name and an email,
 * forwards each edit to RegistrationPresenter, and renders the error, validity, button and
 * progress states that the presenter pushes back through RegistrationView. The three text fields
 * reach the presenter through RxBinding streams. These are held in one CompositeDisposable that is
 * filled in onViewCreated and emptied in onDestroyView. The router and the presenter field are set
 * from outside by the injector and the presenter binder, and the view fields are set by the
 * view-binding class. When registration finishes or is skipped, the welcome pager's navigator is
 * told to force the tutorial page.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.widget.PageIndicatorWidget;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.KeyboardDelegate;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomePageNavigator;

import java.util.Objects;

@ScreenId(screenId = R.layout.fragment_registration)
public class RegistrationFragment extends BaseFragment
        implements RegistrationView {

    /**
     * Read only by showTutorialPage, where it is used to look up the welcome pager's navigator.
     */
    NavigatorRegistry router;
    /**
     * Every text change, switch toggle and button click is forwarded here.
     */
    RegistrationPresenter presenter32;
    @BindView(R.id.registration_first_name_container)
    TextInputLayout firstNameContainer;
    @BindView(R.id.registration_first_name_field)
    TextInputEditText firstNameField;
    @BindView(R.id.registration_last_name_container)
    TextInputLayout lastNameContainer;
    @BindView(R.id.registration_last_name_field)
    TextInputEditText lastNameField;
    @BindView(R.id.registration_email_container)
    TextInputLayout emailContainer;
    @BindView(R.id.registration_email_field)
    TextInputEditText emailField;
    @BindView(R.id.registration_send_email)
    SwitchCompat sendEmailSwitch;
    @BindView(R.id.registration_button)
    View registrationButton;
    @BindView(R.id.registration_button_text)
    TextView registrationTextView;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.registration_page_indicator)
    PageIndicatorWidget pageIndicatorWidget;

    /**
     * Owns the three text-change subscriptions. clear() disposes them but keeps the container
     * usable, so the next onViewCreated can add new ones.
     */
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Counts taps on the title. It goes back to 0 on every seventh tap, whatever the first name
     * holds.
     */
    private int titleTapCount;
    /**
     * Built in onViewCreated. The delayed focus from onResume passes the focused view to it.
     */
    private KeyboardDelegate mvpDelegate;
    /**
     * Zero-based page index from the arguments. It stays 0 if no arguments were given.
     */
    private int position;
    private int numberPages;

    /**
     * The two keys written here must match the ones handleArguments reads. For example,
     * newInstance(1, 3) makes this the second of three dots in the page indicator.
     */
    public static RegistrationFragment newInstance(int position, int numberPages) {
        Bundle args = new Bundle();
        args.putInt("POSITION_KEY", position);
        args.putInt("NUMBER_PAGES_KEY", numberPages);
        RegistrationFragment fragment = new RegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getSharedComponent().inject(this);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // With null arguments, position and numberPages keep their default of 0, so the indicator
        // shows no pages.
        if (arguments != null) {
            position = arguments.getInt("POSITION_KEY");
            numberPages = arguments.getInt("NUMBER_PAGES_KEY");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);
        mvpDelegate = new KeyboardDelegate(getActivity());
        // The button starts disabled. Only the presenter's hasAllFields check turns it on, after
        // all three fields hold non-blank text.
        setRegistrationButtonsEnabled(false);

        // Each text stream emits after every edit. The filter drops events from a detached view or
        // with a null editable, so the requireNonNull in the extract step cannot throw. The map
        // turns the event into the field's current text before it reaches the presenter.
        subscriptions.add(com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(firstNameField)
                .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent>) RegistrationFragment::isFirstNameReady)
                .map((io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent, String>) RegistrationFragment::extractFirstName)
                .subscribe(this::onFirstNameChanged));

        subscriptions.add(com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(lastNameField)
                .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent>) RegistrationFragment::isLastNameReady)
                .map((io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent, String>) RegistrationFragment::extractLastName)
                .subscribe(this::onLastNameChanged));

        subscriptions.add(com.jakewharton.rxbinding2.widget.RxTextView.afterTextChangeEvents(emailField)
                .filter((io.reactivex.functions.Predicate<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent>) RegistrationFragment::isEmailReady)
                .map((io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent, String>) RegistrationFragment::extractEmail)
                .subscribe(this::onEmailChanged));
        // The page count is set before the selected page, so that the selection refers to an
        // existing dot.
        pageIndicatorWidget.setNumberPages(numberPages);
        pageIndicatorWidget.selectPage(position);
    }

    private static boolean isFirstNameReady(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        // Shared guard for the first-name stream. The last-name and email variants below apply the
        // same check.
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String extractFirstName(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onFirstNameChanged(String firstName) {
        presenter32.setFirstName(firstName);
    }

    private static boolean isLastNameReady(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String extractLastName(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onLastNameChanged(String lastName) {
        presenter32.setLastName(lastName);
    }

    private static boolean isEmailReady(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        return event.view().isAttachedToWindow() && event.editable() != null;
    }

    private static String extractEmail(com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent event) {
        return Objects.requireNonNull(event.editable()).toString();
    }

    private void onEmailChanged(String email) {
        presenter32.setEmail(email);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // In a pager a page can already be resumed when it becomes visible. Calling onResume again
        // here makes the keyboard-focus logic run at that moment.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages that are not visible skip the focus step, so a hidden page does not toggle the
        // keyboard.
        if (!getUserVisibleHint()) {
            return;
        }
        View focus = getActivity() != null ? getActivity().getCurrentFocus() : null;
        // Focus is only scheduled when the activity's focused view is an EditText. With no
        // activity or no focus, nothing happens.
        if (focus instanceof EditText) {
            scheduleFocus(focus);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the text streams when the view goes away, so they no longer call the presenter.
        subscriptions.clear();
    }

    @Override
    public void showFirstNameError() {
        showFieldError(firstNameContainer, firstNameField,
                getString(R.string.registration_first_name_error));
    }

    @Override
    public void hideFirstNameError() {
        clearFieldError(firstNameContainer, firstNameField);
    }

    @Override
    public void showLastNameError() {
        showFieldError(lastNameContainer, lastNameField,
                getString(R.string.registration_last_name_error));
    }

    @Override
    public void hideLastNameError() {
        clearFieldError(lastNameContainer, lastNameField);
    }

    @Override
    public void showEmailError() {
        showFieldError(emailContainer, emailField,
                getString(R.string.registration_email_error));
    }

    @Override
    public void showEmailValid() {
        emailField.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getStatusDrawable(true), null);
        // Clears the error text while the tick icon is shown. The container's error state is left
        // enabled, unlike clearFieldError.
        emailContainer.setError(null);
    }

    @Override
    public void hideEmailError() {
        clearFieldError(emailContainer, emailField);
    }

    @Override
    public void showRegisterButtonEnabled() {
        setRegistrationButtonsEnabled(true);
    }

    @Override
    public void hideRegisterButtonEnabled() {
        setRegistrationButtonsEnabled(false);
    }

    @Override
    public void setProgressBarVisible(boolean inProgress) {
        // The button stays enabled but ignores clicks while in progress, and its label switches to
        // the processing text.
        registrationButton.setClickable(!inProgress);
        registrationTextView.setText(inProgress ? R.string.registration_button_process
                : R.string.registration_button);
        AndroidUtils.setVisible(inProgress, progressBar);
    }

    @Override
    public void setRegisterButtonEnabled(boolean enabled) {
        setRegistrationButtonsEnabled(enabled);
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        firstNameContainer.setEnabled(enabled);
        lastNameContainer.setEnabled(enabled);
        emailContainer.setEnabled(enabled);
        // The email status icon is removed whether the fields are being enabled or disabled.
        emailField.setCompoundDrawablesWithIntrinsicBounds(null,
                null, null, null);
        sendEmailSwitch.setEnabled(enabled);
        // Dropping focus from the current view removes the cursor from the disabled fields.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            getActivity().getCurrentFocus().clearFocus();
        }
    }

    @Override
    public void showTutorialPage() {
        ((WelcomePageNavigator)router.get2(NavigatorRegistry.Screen.WELCOME_PAGER)).showTutorialPageForce();
    }

    @OnCheckedChanged(R.id.registration_send_email)
    public void onSendSwitchChanged(CompoundButton button) {
        // Reads the switch's current state instead of a passed flag, so the opt-in always mirrors
        // what is shown.
        presenter32.setOptIn(button.isChecked());
    }

    @OnClick(R.id.registration_button)
    public void onRegistrationClick() {
        presenter32.submitRegistration();
    }

    // Seven taps on the title with "bypass" as the first name skip the registration.
    @OnClick(R.id.registration_title)
    public void onTitleClick() {
        // The title click is debounced by the binding class, so taps that come very fast may not
        // all be counted.
        titleTapCount++;
        if (titleTapCount == 7) {
            titleTapCount = 0;
            // Lower-casing makes the check ignore case, so "Bypass" also matches.
            String firstName = firstNameField.getText().toString().toLowerCase();
            boolean cheat = TextUtils.equals(firstName, "bypass");
            if (cheat) {
                logger.warn("Registration screen skipped");
                // Clearing the field fires the first-name text stream. The presenter's stored
                // first name becomes empty and the register button is disabled before the skip
                // starts.
                firstNameField.setText(null);
                presenter32.skipRegistration();
            }
        }
    }

    private void setRegistrationButtonsEnabled(boolean enabled) {
        registrationButton.setEnabled(enabled);
        // The label is enabled together with the container so its look follows the button's state.
        registrationTextView.setEnabled(enabled);
    }

    private void showFieldError(TextInputLayout container,
                                TextInputEditText field, String hint) {
        // Puts a warning-tinted clear icon at the end of the field and sets the error text on its
        // container.
        field.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getStatusDrawable(false), null);
        container.setError(hint);
    }

    private void clearFieldError(TextInputLayout container,
                                 TextInputEditText field) {
        field.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // Turning the error off hides the message along with the end icon removed above.
        container.setErrorEnabled(false);
    }

    private Drawable getStatusDrawable(boolean isSuccess) {
        // True gives the select icon tinted green, false gives the clear icon in the warning
        // color. The drawable is tinted in place before it is returned.
        Drawable drawable = android.support.v4.content.ContextCompat
                .getDrawable(getContext(), isSuccess ?
                        R.drawable.ic_contextual_menu_select : R.drawable.ic_contextual_menu_clear);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(drawable, android.support.v4.content.ContextCompat
                .getColor(getContext(), isSuccess ? R.color.green : R.color.dialogs_warn_button));
        return drawable;
    }

    private void scheduleFocus(final View view) {
        // Waits 100 ms after the post before the view is passed to the keyboard delegate.
        view.postDelayed(() -> focusView(view), 100);
    }

    private void focusView(View view) {
        ensureVisible(view);
    }

    private void ensureVisible(View view) {
        // Ends the chain that started in scheduleFocus. The view is handed to the delegate's
        // toggleKeyboard.
        mvpDelegate.toggleKeyboard(view);
    }

}
