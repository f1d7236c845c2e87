/*
 * Wraps each UpdateRegistrationView call in a command object and also applies it directly to
 * views. Every interface method here follows the same order. It creates the matching inner command
 * and passes it to a.a. Then, only when b is non-null and non-empty, it calls the same method on
 * each view in b and afterwards passes the command to a.b. Each command's a method invokes its
 * single view method on whatever view it is given. Commands carry tag strings, and several share
 * one tag: the two first-name, the two last-name, the three email and the two register-button
 * commands.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.b.a.b.a.c_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Extends a_2 and implements the view interface itself, so presenters can call it exactly as they
 * would call a view.
 */
public class RegistrationViewState extends a_2<UpdateRegistrationView> implements UpdateRegistrationView {

    @Override
    public void showFirstNameErrorState() {
        FirstNameErrorStateCommand firstNameErrorStateCommand
                = new FirstNameErrorStateCommand();
        // The command reaches a.a before the null/empty check, so this happens even when b holds
        // no views. Only the direct calls and a.b are skipped in that case.
        a.a(firstNameErrorStateCommand);

        // With b null or empty, neither the loop nor a.b runs. Example: no views gives one a.a
        // call and nothing else.
        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.showFirstNameErrorState();
            }
            // Runs once per call, after every view in b has received the call, however many views
            // there are.
            a.b(firstNameErrorStateCommand);
        }
    }

    @Override
    public void showFirstNameError() {
        FirstNameErrorCommand firstNameErrorCommand =
                new FirstNameErrorCommand();
        a.a(firstNameErrorCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.showFirstNameError();
            }
            a.b(firstNameErrorCommand);
        }
    }

    /**
     * Takes the same tag as FirstNameErrorCommand, so the two differ only in which view method a
     * invokes.
     */
    public class FirstNameErrorStateCommand
            extends b_2<UpdateRegistrationView> {

        FirstNameErrorStateCommand() {
            super("UpdateRegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.showFirstNameErrorState();
        }
    }

    /**
     * Paired by tag with FirstNameErrorStateCommand; a calls showFirstNameError instead.
     */
    public class FirstNameErrorCommand
            extends b_2<UpdateRegistrationView> {

        FirstNameErrorCommand() {
            super("UpdateRegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.showFirstNameError();
        }
    }

    @Override
    public void showLastNameErrorState() {
        LastNameErrorStateCommand lastNameErrorStateCommand
                = new LastNameErrorStateCommand();
        // Same order as the first-name methods: a.a first, then views and a.b only when b has
        // entries.
        a.a(lastNameErrorStateCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.showLastNameErrorState();
            }
            a.b(lastNameErrorStateCommand);
        }
    }

    @Override
    public void showLastNameError() {
        LastNameErrorCommand lastNameErrorCommand =
                new LastNameErrorCommand();
        a.a(lastNameErrorCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.showLastNameError();
            }
            a.b(lastNameErrorCommand);
        }
    }

    /**
     * Shares last_name_error with LastNameErrorCommand.
     */
    public class LastNameErrorStateCommand
            extends b_2<UpdateRegistrationView> {

        LastNameErrorStateCommand() {
            super("UpdateRegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.showLastNameErrorState();
        }
    }

    public class LastNameErrorCommand
            extends b_2<UpdateRegistrationView> {

        LastNameErrorCommand() {
            super("UpdateRegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.showLastNameError();
        }
    }

    @Override
    public void hideEmailError() {
        // Builds a command named for error state, yet it carries hideEmailError.
        EmailErrorStateCommand emailErrorStateCommand
                = new EmailErrorStateCommand();
        a.a(emailErrorStateCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.hideEmailError();
            }
            a.b(emailErrorStateCommand);
        }
    }

    /**
     * Calls hideEmailError, and shares the email_error tag with the text and visibility commands
     * below.
     */
    public class EmailErrorStateCommand extends b_2<UpdateRegistrationView> {

        EmailErrorStateCommand() {
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.hideEmailError();
        }
    }

    @Override
    public void setEmailErrorText() {
        EmailErrorTextCommand emailErrorTextCommand = new EmailErrorTextCommand();
        a.a(emailErrorTextCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.setEmailErrorText();
            }
            a.b(emailErrorTextCommand);
        }
    }

    /**
     * One of three commands under the email_error tag; this one calls setEmailErrorText.
     */
    public class EmailErrorTextCommand extends b_2<UpdateRegistrationView> {

        EmailErrorTextCommand() {
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.setEmailErrorText();
        }
    }

    @Override
    public void setEmailErrorVisible() {
        EmailErrorVisibilityCommand emailErrorVisibilityCommand
                = new EmailErrorVisibilityCommand();
        a.a(emailErrorVisibilityCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.setEmailErrorVisible();
            }
            a.b(emailErrorVisibilityCommand);
        }
    }

    /**
     * Third email_error command; a calls setEmailErrorVisible.
     */
    public class EmailErrorVisibilityCommand extends b_2<UpdateRegistrationView> {

        EmailErrorVisibilityCommand() {
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.setEmailErrorVisible();
        }
    }

    @Override
    public void setRegisterButtonDisabled() {
        RegisterButtonDisabledCommand registerButtonDisabledCommand
                = new RegisterButtonDisabledCommand();
        a.a(registerButtonDisabledCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.setRegisterButtonDisabled();
            }
            a.b(registerButtonDisabledCommand);
        }
    }

    /**
     * Uses the register_button_enabled tag even though it disables the button, the same tag as
     * RegisterButtonEnabledCommand.
     */
    public class RegisterButtonDisabledCommand extends b_2<UpdateRegistrationView> {

        RegisterButtonDisabledCommand() {
            super("UpdateRegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.setRegisterButtonDisabled();
        }
    }

    @Override
    public void setRegisterButtonEnabled() {
        RegisterButtonEnabledCommand registerButtonEnabledCommand
                = new RegisterButtonEnabledCommand();
        a.a(registerButtonEnabledCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.setRegisterButtonEnabled();
            }
            a.b(registerButtonEnabledCommand);
        }
    }

    /**
     * Shares its tag with RegisterButtonDisabledCommand, so enable and disable commands use one
     * key.
     */
    public class RegisterButtonEnabledCommand extends b_2<UpdateRegistrationView> {

        RegisterButtonEnabledCommand() {
            super("UpdateRegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.setRegisterButtonEnabled();
        }
    }

    @Override
    public void clearFields() {
        ClearFieldsCommand clearFieldsCommand
                = new ClearFieldsCommand();
        // Same pattern: the command goes to a.a before views in b are cleared and before a.b.
        a.a(clearFieldsCommand);

        if (b != null && !b.isEmpty()) {
            for (UpdateRegistrationView i : b) {
                i.clearFields();
            }
            a.b(clearFieldsCommand);
        }
    }

    public class ClearFieldsCommand extends b_2<UpdateRegistrationView> {

        ClearFieldsCommand() {
            // The only command here tagged clearFields and given c_2.class instead of
            // ReplaceStrategy.class.
            super("clearFields", c_2.class);
        }

        @Override
        public void a(UpdateRegistrationView viewState) {
            viewState.clearFields();
        }
    }
}
