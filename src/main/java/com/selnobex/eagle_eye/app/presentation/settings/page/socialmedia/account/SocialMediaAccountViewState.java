/*
 * Implements SocialMediaAccountView by turning each call into a command object. Every method
 * follows the same steps. It builds the command with the call's arguments and passes it to a.a. It
 * returns at once when b is null or empty. Otherwise it makes the same call on every view in b,
 * and then passes the command to a.b. Each inner command class keeps the arguments and, in its
 * a(view) method, repeats the original call on a given view. The icon and account-info commands
 * give a_2 to their superclass, while the dialog and login commands give c_2.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

public class SocialMediaAccountViewState extends a_2<SocialMediaAccountView> implements SocialMediaAccountView {

    @Override
    public void showSocialMediaIcon(int iconId) {
        ShowSocialMediaIconCommand showSocialMediaIconCmd = new ShowSocialMediaIconCommand(iconId);
        // The command reaches a.a before the emptiness check, so this happens even when b holds no
        // views.
        a.a(showSocialMediaIconCmd);

        // When b is null or empty, the method returns here and a.b is never reached for this
        // command.
        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showSocialMediaIcon(iconId);
        }

        // a.b runs only after the call has been forwarded to the views in b.
        a.b(showSocialMediaIconCmd);
    }

    @Override
    public void showSocialAccountInfo(String username, String email) {
        ShowSocialAccountInfoCommand showSocialAccountInfoCmd = new ShowSocialAccountInfoCommand(username, email);
        // The same order applies here. The command goes to a.a with both strings, including null
        // ones, before b is checked.
        a.a(showSocialAccountInfoCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showSocialAccountInfo(username, email);
        }

        a.b(showSocialAccountInfoCmd);
    }

    @Override
    public void showAccountConfirmedDialog() {
        ShowAccountConfirmedDialogCommand showAccountConfirmedDialogCmd = new ShowAccountConfirmedDialogCommand();
        // Dialog commands carry no arguments, so the command records only which call to repeat.
        a.a(showAccountConfirmedDialogCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showAccountConfirmedDialog();
        }

        a.b(showAccountConfirmedDialogCmd);
    }

    @Override
    public void showAccountChangedDialog() {
        ShowAccountChangedDialogCommand showAccountChangedDialogCmd = new ShowAccountChangedDialogCommand();
        a.a(showAccountChangedDialogCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showAccountChangedDialog();
        }

        a.b(showAccountChangedDialogCmd);
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        // The login commands keep the callback instance itself. Repeating the call hands the same
        // callback object to the view.
        ShowRedditLoginCommand showRedditLoginCmd = new ShowRedditLoginCommand(callback);
        a.a(showRedditLoginCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showRedditLogin(callback);
        }

        a.b(showRedditLoginCmd);
    }

    @Override
    public void showPinterestLogin(SocialShareCallback callback) {
        ShowPinterestLoginCommand showPinterestLoginCmd = new ShowPinterestLoginCommand(callback);
        a.a(showPinterestLoginCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showPinterestLogin(callback);
        }

        a.b(showPinterestLoginCmd);
    }

    @Override
    public void showFlickrLogin(SocialShareCallback callback) {
        ShowFlickrLoginCommand showFlickrLoginCmd = new ShowFlickrLoginCommand(callback);
        a.a(showFlickrLoginCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showFlickrLogin(callback);
        }

        a.b(showFlickrLoginCmd);
    }

    @Override
    public void showNoInternetConnectionDialog() {
        ShowNoInternetDialogCommand showNoInternetDialogCmd = new ShowNoInternetDialogCommand();
        // This follows the same order: first a.a, then the emptiness check, then forwarding, then
        // a.b.
        a.a(showNoInternetDialogCmd);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : b) {
            socialMediaAccountView.showNoInternetConnectionDialog();
        }

        a.b(showNoInternetDialogCmd);
    }

    /**
     * The command keeps the drawable id, so a later a(view) shows the same icon.
     */
    public class ShowSocialMediaIconCommand extends b_2<SocialMediaAccountView> {
        public final int iconId;

        ShowSocialMediaIconCommand(int iconId) {
            // The first argument is the view method's name. a_2 is the class used by the icon and
            // account-info commands.
            super("showSocialMediaIcon", com.b.a.b.a.a_2.class);
            this.iconId = iconId;
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showSocialMediaIcon(iconId);
        }
    }

    public class ShowSocialAccountInfoCommand extends b_2<SocialMediaAccountView> {
        public final String username;
        public final String email;

        /**
         * Both strings are kept exactly as passed, null included.
         */
        ShowSocialAccountInfoCommand(String username, String email) {
            super("showSocialAccountInfo", com.b.a.b.a.a_2.class);
            this.username = username;
            this.email = email;
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showSocialAccountInfo(username, email);
        }
    }

    public class ShowAccountConfirmedDialogCommand extends b_2<SocialMediaAccountView> {
        ShowAccountConfirmedDialogCommand() {
            // This dialog command and every login command pass c_2 instead of a_2.
            super("showAccountConfirmedDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showAccountConfirmedDialog();
        }
    }

    public class ShowAccountChangedDialogCommand extends b_2<SocialMediaAccountView> {
        ShowAccountChangedDialogCommand() {
            super("showAccountChangedDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showAccountChangedDialog();
        }
    }

    public class ShowRedditLoginCommand extends b_2<SocialMediaAccountView> {
        /**
         * The field is named socialAccount, but it holds the presenter's login callback, not
         * account data.
         */
        public final SocialShareCallback socialAccount;

        ShowRedditLoginCommand(SocialShareCallback socialAccount) {
            super("showRedditLogin", com.b.a.b.a.c_2.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            // On replay the same callback instance is passed again, so a successful login still
            // reaches the presenter.
            socialMediaAccountView.showRedditLogin(socialAccount);
        }
    }

    public class ShowPinterestLoginCommand extends b_2<SocialMediaAccountView> {
        public final SocialShareCallback socialAccount;

        ShowPinterestLoginCommand(SocialShareCallback socialAccount) {
            super("showPinterestLogin", com.b.a.b.a.c_2.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showPinterestLogin(socialAccount);
        }
    }

    public class ShowFlickrLoginCommand extends b_2<SocialMediaAccountView> {
        public final SocialShareCallback socialAccount;

        ShowFlickrLoginCommand(SocialShareCallback socialAccount) {
            super("showFlickrLogin", com.b.a.b.a.c_2.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showFlickrLogin(socialAccount);
        }
    }

    public class ShowNoInternetDialogCommand extends b_2<SocialMediaAccountView> {
        ShowNoInternetDialogCommand() {
            // The name passed to super is showNoInternetConnectionDialog, the interface method,
            // not the class name.
            super("showNoInternetConnectionDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showNoInternetConnectionDialog();
        }
    }
}
