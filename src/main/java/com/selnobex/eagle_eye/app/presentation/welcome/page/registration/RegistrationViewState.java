/*
 * Implements RegistrationView by turning each view call into a command object and fanning the call
 * out. Every method builds its command and hands it to a.a, then returns if b is null or empty.
 * Otherwise it makes the same call on each RegistrationView in b and then hands the command to
 * a.b. Each inner command keeps the call's arguments and repeats the call on a given view through
 * its a method. Each command also passes a tag string and a strategy class to the b_2 constructor,
 * and several commands share one tag.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

public class RegistrationViewState extends a_2<RegistrationView> implements RegistrationView{

    /**
     * Show and hide of the first-name error both use the tag first_name_error with
     * ReplaceStrategy, so the two calls are passed under the same tag.
     */
    @Override
    public void showFirstNameError() {
        ShowFirstNameErrorCommand command = new ShowFirstNameErrorCommand();
        // a.a receives the command before the view check, so it gets the command even when b holds
        // no view.
        a.a(command);

        // Returning here skips a.b, so a.b is called only after at least one view has been given
        // the call.
        if (b == null || b.isEmpty()) {
            return;
        }
        // A view that throws stops this loop, and a.b is then not reached for this command.
        for(RegistrationView view: b) {
            view.showFirstNameError();
        }
        a.b(command);
    }

    /**
     * Public inner class, so each instance belongs to this view state; its constructor is
     * package-private, so only code in this package creates it.
     */
    public class ShowFirstNameErrorCommand extends b_2<RegistrationView> {
        ShowFirstNameErrorCommand() {
            super("RegistrationView::first_name_error", ReplaceStrategy.class);
        }

        /**
         * Repeats showFirstNameError on the given view; there are no arguments to carry.
         */
        @Override
        public void a(RegistrationView view) {
            view.showFirstNameError();
        }
    }

    @Override
    public void hideFirstNameError() {
        HideFirstNameErrorCommand command = new HideFirstNameErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.hideFirstNameError();
        }
        a.b(command);
    }

    public class HideFirstNameErrorCommand extends b_2<RegistrationView> {
        HideFirstNameErrorCommand() {
            super("RegistrationView::first_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.hideFirstNameError();
        }
    }

    @Override
    public void showLastNameError() {
        ShowLastNameErrorCommand command = new ShowLastNameErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.showLastNameError();
        }
        a.b(command);
    }

    public class ShowLastNameErrorCommand extends b_2<RegistrationView> {
        ShowLastNameErrorCommand() {
            super("RegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showLastNameError();
        }
    }

    @Override
    public void hideLastNameError() {
        HideLastNameErrorCommand command = new HideLastNameErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.hideLastNameError();
        }
        a.b(command);
    }

    public class HideLastNameErrorCommand extends b_2<RegistrationView> {
        HideLastNameErrorCommand() {
            super("RegistrationView::last_name_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.hideLastNameError();
        }
    }

    @Override
    public void showEmailError() {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.showEmailError();
        }
        a.b(command);
    }

    public class ShowEmailErrorCommand extends b_2<RegistrationView> {
        ShowEmailErrorCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showEmailError();
        }
    }

    @Override
    public void hideEmailError() {
        HideEmailErrorCommand command = new HideEmailErrorCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.hideEmailError();
        }
        a.b(command);
    }

    public class HideEmailErrorCommand extends b_2<RegistrationView> {
        HideEmailErrorCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.hideEmailError();
        }
    }

    @Override
    public void showEmailValid() {
        ShowEmailValidCommand command = new ShowEmailValidCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.showEmailValid();
        }
        a.b(command);
    }

    /**
     * Uses the email_error tag, the same tag as ShowEmailErrorCommand and HideEmailErrorCommand,
     * so the valid state and both error states are passed under one tag.
     */
    public class ShowEmailValidCommand extends b_2<RegistrationView> {
        ShowEmailValidCommand() {
            super("RegistrationView::email_error", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showEmailValid();
        }
    }

    @Override
    public void showRegisterButtonEnabled() {
        ShowRegisterButtonEnabledCommand command = new ShowRegisterButtonEnabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.showRegisterButtonEnabled();
        }
        a.b(command);
    }

    /**
     * Shares the tag register_button_enabled with HideRegisterButtonEnabledCommand;
     * setRegisterButtonEnabled uses a different tag.
     */
    public class ShowRegisterButtonEnabledCommand extends b_2<RegistrationView> {
        ShowRegisterButtonEnabledCommand() {
            super("RegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showRegisterButtonEnabled();
        }
    }

    @Override
    public void hideRegisterButtonEnabled() {
        HideRegisterButtonEnabledCommand command = new HideRegisterButtonEnabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.hideRegisterButtonEnabled();
        }
        a.b(command);
    }

    public class HideRegisterButtonEnabledCommand extends b_2<RegistrationView> {
        HideRegisterButtonEnabledCommand() {
            super("RegistrationView::register_button_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.hideRegisterButtonEnabled();
        }
    }

    @Override
    public void setProgressBarVisible(boolean visible) {
        VisibleProgressBarCommand command = new VisibleProgressBarCommand(visible);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.setProgressBarVisible(visible);
        }
        a.b(command);
    }

    public class VisibleProgressBarCommand extends b_2<RegistrationView> {
        /**
         * Final and set at construction, so the command repeats the value given to
         * setProgressBarVisible at that call; false stays false.
         */
        public final boolean visible;

        VisibleProgressBarCommand(boolean visible) {
            // Uses the plain tag visibleProgressBar and the strategy class com.b.a.b.a.a_2, the
            // same class as the two other boolean setters.
            super("visibleProgressBar", com.b.a.b.a.a_2.class);
            this.visible = visible;
        }

        @Override
        public void a(RegistrationView view) {
            view.setProgressBarVisible(visible);
        }
    }

    @Override
    public void setRegisterButtonEnabled(boolean enabled) {
        EnableRegisterButtonCommand command = new EnableRegisterButtonCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.setRegisterButtonEnabled(enabled);
        }
        a.b(command);
    }

    public class EnableRegisterButtonCommand extends b_2<RegistrationView> {
        public final boolean enabled;

        EnableRegisterButtonCommand(boolean enabled) {
            // The tag enableRegisterButton differs from register_button_enabled, so this boolean
            // setter and the show/hide pair are tagged apart.
            super("enableRegisterButton", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(RegistrationView view) {
            view.setRegisterButtonEnabled(enabled);
        }
    }

    @Override
    public void setFieldsEnabled(boolean enabled) {
        EnableFieldsCommand command = new EnableFieldsCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.setFieldsEnabled(enabled);
        }
        a.b(command);
    }

    public class EnableFieldsCommand extends b_2<RegistrationView> {
        public final boolean enabled;

        EnableFieldsCommand(boolean enabled) {
            super("enableFields", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(RegistrationView view) {
            view.setFieldsEnabled(enabled);
        }
    }

    @Override
    public void showTutorialPage() {
        ShowTutorialPageCommand command = new ShowTutorialPageCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for(RegistrationView view: b) {
            view.showTutorialPage();
        }
        a.b(command);
    }

    public class ShowTutorialPageCommand extends b_2<RegistrationView> {
        ShowTutorialPageCommand() {
            // The only command in this class built with com.b.a.b.a.c_2 as its strategy class.
            super("showTutorialPage", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(RegistrationView view) {
            view.showTutorialPage();
        }
    }
}
