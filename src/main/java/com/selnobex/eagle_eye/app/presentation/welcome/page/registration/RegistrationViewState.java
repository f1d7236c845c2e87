package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Every view method here follows one pattern: build a command, pass it to a.a, then, if b holds
 * views, call the same method on each view and pass the same command to a.b.
 */
public class RegistrationViewState extends MvpViewState<RegistrationView> implements RegistrationView{

    @Override
    public void showFirstNameError() {
        ShowFirstNameErrorCommand command = new ShowFirstNameErrorCommand();
        // a.a gets the command before the empty check, so this happens even when b is null or
        // empty; a.b is reached only after at least one view has received the call.
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showFirstNameError();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Shares its tag with HideFirstNameErrorCommand, so the show and hide commands for one field
     * always carry the same tag string.
     */
    public class ShowFirstNameErrorCommand extends ViewCommand<RegistrationView> {
        ShowFirstNameErrorCommand() {
            super("RegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showFirstNameError();
        }
    }

    @Override
    public void hideFirstNameError() {
        HideFirstNameErrorCommand command = new HideFirstNameErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.hideFirstNameError();
        }
        mViewCommands.afterApply(command);
    }

    public class HideFirstNameErrorCommand extends ViewCommand<RegistrationView> {
        HideFirstNameErrorCommand() {
            super("RegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideFirstNameError();
        }
    }

    @Override
    public void showLastNameError() {
        ShowLastNameErrorCommand command = new ShowLastNameErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showLastNameError();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowLastNameErrorCommand extends ViewCommand<RegistrationView> {
        ShowLastNameErrorCommand() {
            super("RegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showLastNameError();
        }
    }

    @Override
    public void hideLastNameError() {
        HideLastNameErrorCommand command = new HideLastNameErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.hideLastNameError();
        }
        mViewCommands.afterApply(command);
    }

    public class HideLastNameErrorCommand extends ViewCommand<RegistrationView> {
        HideLastNameErrorCommand() {
            super("RegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideLastNameError();
        }
    }

    @Override
    public void showEmailError() {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showEmailError();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowEmailErrorCommand extends ViewCommand<RegistrationView> {
        ShowEmailErrorCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showEmailError();
        }
    }

    @Override
    public void hideEmailError() {
        HideEmailErrorCommand command = new HideEmailErrorCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.hideEmailError();
        }
        mViewCommands.afterApply(command);
    }

    public class HideEmailErrorCommand extends ViewCommand<RegistrationView> {
        HideEmailErrorCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideEmailError();
        }
    }

    @Override
    public void showEmailErrorMessage() {
        ShowEmailErrorMessageCommand command = new ShowEmailErrorMessageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showEmailErrorMessage();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Uses the email_error tag, like ShowEmailErrorCommand and HideEmailErrorCommand, so all three
     * email commands share one tag.
     */
    public class ShowEmailErrorMessageCommand extends ViewCommand<RegistrationView> {
        ShowEmailErrorMessageCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showEmailErrorMessage();
        }
    }

    @Override
    public void showRegisterButtonEnabled() {
        ShowRegisterButtonEnabledCommand command = new ShowRegisterButtonEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showRegisterButtonEnabled();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Shares register_button_enabled with HideRegisterButtonEnabledCommand. It is separate from
     * EnableRegisterButtonCommand, which has its own tag and a different strategy class.
     */
    public class ShowRegisterButtonEnabledCommand extends ViewCommand<RegistrationView> {
        ShowRegisterButtonEnabledCommand() {
            super("RegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showRegisterButtonEnabled();
        }
    }

    @Override
    public void hideRegisterButtonEnabled() {
        HideRegisterButtonEnabledCommand command = new HideRegisterButtonEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.hideRegisterButtonEnabled();
        }
        mViewCommands.afterApply(command);
    }

    public class HideRegisterButtonEnabledCommand extends ViewCommand<RegistrationView> {
        HideRegisterButtonEnabledCommand() {
            super("RegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.hideRegisterButtonEnabled();
        }
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        // The argument goes unchanged into the command and to every view in b.
        VisibleProgressBarCommand command = new VisibleProgressBarCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.setProgressBarVisible(visible);
        }
        mViewCommands.afterApply(command);
    }

    public class VisibleProgressBarCommand extends ViewCommand<RegistrationView> {
        /**
         * Captured when the command is built, so a later a(view) applies the value of the call
         * that created this command.
         */
        public final boolean visible;

        VisibleProgressBarCommand(boolean visible) {
            super("visibleProgressBar", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RegistrationView view) {
            view.setProgressBarVisible(visible);
        }
    }

    @Override
    public void setRegisterButtonEnabled(boolean enabled) {
        EnableRegisterButtonCommand command = new EnableRegisterButtonCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.setRegisterButtonEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    public class EnableRegisterButtonCommand extends ViewCommand<RegistrationView> {
        public final boolean enabled;

        EnableRegisterButtonCommand(boolean enabled) {
            super("enableRegisterButton", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RegistrationView view) {
            view.setRegisterButtonEnabled(enabled);
        }
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        EnableFieldsCommand command = new EnableFieldsCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.setFieldsEnabled(enabled);
        }
        mViewCommands.afterApply(command);
    }

    public class EnableFieldsCommand extends ViewCommand<RegistrationView> {
        public final boolean enabled;

        EnableFieldsCommand(boolean enabled) {
            super("enableFields", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(RegistrationView view) {
            view.setFieldsEnabled(enabled);
        }
    }

    @Override
    public void showTutorialPage() {
        ShowTutorialPageCommand command = new ShowTutorialPageCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for(RegistrationView view: mViews) {
            view.showTutorialPage();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The only command here that uses c_2 as its strategy class.
     */
    public class ShowTutorialPageCommand extends ViewCommand<RegistrationView> {
        ShowTutorialPageCommand() {
            super("showTutorialPage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView view) {
            view.showTutorialPage();
        }
    }
}
