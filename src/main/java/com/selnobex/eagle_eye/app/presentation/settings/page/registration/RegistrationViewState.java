package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Each view method builds a command, passes it to a.a, calls the same method on every entry of b,
 * and only then passes the command to a.b. When b is null or empty, a.a still runs but neither the
 * direct calls nor a.b do.
 */
public class RegistrationViewState extends MvpViewState<UpdateRegistrationView> implements UpdateRegistrationView {

    @Override
    public void showFirstNameErrorState() {
        FirstNameErrorStateCommand firstNameErrorStateCommand
                = new FirstNameErrorStateCommand();
        mViewCommands.beforeApply(firstNameErrorStateCommand);

        // Keep this order: the direct calls to each view sit between a.a and a.b, and a.b is
        // skipped when b has no entries.
        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.showFirstNameErrorState();
            }
            mViewCommands.afterApply(firstNameErrorStateCommand);
        }
    }

    @Override
    public void showFirstNameError() {
        FirstNameErrorCommand firstNameErrorCommand =
                new FirstNameErrorCommand();
        mViewCommands.beforeApply(firstNameErrorCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.showFirstNameError();
            }
            mViewCommands.afterApply(firstNameErrorCommand);
        }
    }

    public class FirstNameErrorStateCommand
            extends ViewCommand<UpdateRegistrationView> {

        FirstNameErrorStateCommand() {
            // Same tag as FirstNameErrorCommand, so both commands fall under one ReplaceStrategy
            // key; giving them different tags would make them independent of each other.
            super("UpdateRegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.showFirstNameErrorState();
        }
    }

    public class FirstNameErrorCommand
            extends ViewCommand<UpdateRegistrationView> {

        FirstNameErrorCommand() {
            super("UpdateRegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.showFirstNameError();
        }
    }

    @Override
    public void showLastNameErrorState() {
        LastNameErrorStateCommand lastNameErrorStateCommand
                = new LastNameErrorStateCommand();
        mViewCommands.beforeApply(lastNameErrorStateCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.showLastNameErrorState();
            }
            mViewCommands.afterApply(lastNameErrorStateCommand);
        }
    }

    @Override
    public void showLastNameError() {
        LastNameErrorCommand lastNameErrorCommand =
                new LastNameErrorCommand();
        mViewCommands.beforeApply(lastNameErrorCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.showLastNameError();
            }
            mViewCommands.afterApply(lastNameErrorCommand);
        }
    }

    public class LastNameErrorStateCommand
            extends ViewCommand<UpdateRegistrationView> {

        LastNameErrorStateCommand() {
            // Shares its tag with LastNameErrorCommand, in the same way as the first-name pair.
            super("UpdateRegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.showLastNameErrorState();
        }
    }

    public class LastNameErrorCommand
            extends ViewCommand<UpdateRegistrationView> {

        LastNameErrorCommand() {
            super("UpdateRegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.showLastNameError();
        }
    }

    @Override
    public void hideEmailError() {
        EmailErrorStateCommand emailErrorStateCommand
                = new EmailErrorStateCommand();
        mViewCommands.beforeApply(emailErrorStateCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.hideEmailError();
            }
            mViewCommands.afterApply(emailErrorStateCommand);
        }
    }

    public class EmailErrorStateCommand extends ViewCommand<UpdateRegistrationView> {

        EmailErrorStateCommand() {
            // EmailErrorStateCommand, EmailErrorTextCommand and EmailErrorVisibilityCommand all
            // use this one tag, so hiding the email error, setting its text and making it visible
            // are grouped under a single key.
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.hideEmailError();
        }
    }

    @Override
    public void setEmailErrorText() {
        EmailErrorTextCommand emailErrorTextCommand = new EmailErrorTextCommand();
        mViewCommands.beforeApply(emailErrorTextCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.setEmailErrorText();
            }
            mViewCommands.afterApply(emailErrorTextCommand);
        }
    }

    public class EmailErrorTextCommand extends ViewCommand<UpdateRegistrationView> {

        EmailErrorTextCommand() {
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.setEmailErrorText();
        }
    }

    @Override
    public void setEmailErrorVisible() {
        EmailErrorVisibilityCommand emailErrorVisibilityCommand
                = new EmailErrorVisibilityCommand();
        mViewCommands.beforeApply(emailErrorVisibilityCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.setEmailErrorVisible();
            }
            mViewCommands.afterApply(emailErrorVisibilityCommand);
        }
    }

    public class EmailErrorVisibilityCommand extends ViewCommand<UpdateRegistrationView> {

        EmailErrorVisibilityCommand() {
            super("UpdateRegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.setEmailErrorVisible();
        }
    }

    @Override
    public void setRegisterButtonDisabled() {
        RegisterButtonDisabledCommand registerButtonDisabledCommand
                = new RegisterButtonDisabledCommand();
        mViewCommands.beforeApply(registerButtonDisabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.setRegisterButtonDisabled();
            }
            mViewCommands.afterApply(registerButtonDisabledCommand);
        }
    }

    public class RegisterButtonDisabledCommand extends ViewCommand<UpdateRegistrationView> {

        RegisterButtonDisabledCommand() {
            // The disabled command carries the "register_button_enabled" tag, so it shares one key
            // with RegisterButtonEnabledCommand; keep the two tags equal.
            super("UpdateRegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.setRegisterButtonDisabled();
        }
    }

    @Override
    public void setRegisterButtonEnabled() {
        RegisterButtonEnabledCommand registerButtonEnabledCommand
                = new RegisterButtonEnabledCommand();
        mViewCommands.beforeApply(registerButtonEnabledCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.setRegisterButtonEnabled();
            }
            mViewCommands.afterApply(registerButtonEnabledCommand);
        }
    }

    public class RegisterButtonEnabledCommand extends ViewCommand<UpdateRegistrationView> {

        RegisterButtonEnabledCommand() {
            super("UpdateRegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.setRegisterButtonEnabled();
        }
    }

    @Override
    public void clearFields() {
        ClearFieldsCommand clearFieldsCommand
                = new ClearFieldsCommand();
        mViewCommands.beforeApply(clearFieldsCommand);

        if (mViews != null && !mViews.isEmpty()) {
            for (UpdateRegistrationView i : mViews) {
                i.clearFields();
            }
            mViewCommands.afterApply(clearFieldsCommand);
        }
    }

    public class ClearFieldsCommand extends ViewCommand<UpdateRegistrationView> {

        ClearFieldsCommand() {
            // Unlike the others, this command has its own tag and uses the c_2 strategy class
            // instead of ReplaceStrategy, so it is not grouped with any error or button command.
            super("clearFields", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UpdateRegistrationView viewState) {
            viewState.clearFields();
        }
    }
}
