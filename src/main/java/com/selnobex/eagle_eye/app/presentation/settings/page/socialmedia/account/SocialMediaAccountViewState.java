package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

/**
 * Forwards each view call to every view in b and builds a command object for it that is handed to
 * a. Every method below follows the same order.
 */
public class SocialMediaAccountViewState extends MvpViewState<SocialMediaAccountView> implements SocialMediaAccountView {

    @Override
    public void showSocialMediaIcon(int iconId) {
        ShowSocialMediaIconCommand showSocialMediaIconCmd = new ShowSocialMediaIconCommand(iconId);
        // The command goes to a before the view check, so it is handed over even when no view is
        // attached.
        mViewCommands.beforeApply(showSocialMediaIconCmd);

        // With b null or empty the method returns here, and a.b is never called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showSocialMediaIcon(iconId);
        }

        // a.b runs only after every view in b has received the call.
        mViewCommands.afterApply(showSocialMediaIconCmd);
    }

    @Override
    public void showSocialAccountInfo(String username, String email) {
        ShowSocialAccountInfoCommand showSocialAccountInfoCmd = new ShowSocialAccountInfoCommand(username, email);
        mViewCommands.beforeApply(showSocialAccountInfoCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showSocialAccountInfo(username, email);
        }

        mViewCommands.afterApply(showSocialAccountInfoCmd);
    }

    @Override
    public void showAccountConfirmedDialog() {
        ShowAccountConfirmedDialogCommand showAccountConfirmedDialogCmd = new ShowAccountConfirmedDialogCommand();
        mViewCommands.beforeApply(showAccountConfirmedDialogCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showAccountConfirmedDialog();
        }

        mViewCommands.afterApply(showAccountConfirmedDialogCmd);
    }

    @Override
    public void showAccountChangedDialog() {
        ShowAccountChangedDialogCommand showAccountChangedDialogCmd = new ShowAccountChangedDialogCommand();
        mViewCommands.beforeApply(showAccountChangedDialogCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showAccountChangedDialog();
        }

        mViewCommands.afterApply(showAccountChangedDialogCmd);
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        ShowRedditLoginCommand showRedditLoginCmd = new ShowRedditLoginCommand(callback);
        mViewCommands.beforeApply(showRedditLoginCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            // Every view in b gets the same callback, so each of them starts its own login.
            socialMediaAccountView.showRedditLogin(callback);
        }

        mViewCommands.afterApply(showRedditLoginCmd);
    }

    @Override
    public void showPinterestLogin(SocialShareCallback callback) {
        ShowPinterestLoginCommand showPinterestLoginCmd = new ShowPinterestLoginCommand(callback);
        mViewCommands.beforeApply(showPinterestLoginCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showPinterestLogin(callback);
        }

        mViewCommands.afterApply(showPinterestLoginCmd);
    }

    @Override
    public void showFlickrLogin(SocialShareCallback callback) {
        ShowFlickrLoginCommand showFlickrLoginCmd = new ShowFlickrLoginCommand(callback);
        mViewCommands.beforeApply(showFlickrLoginCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showFlickrLogin(callback);
        }

        mViewCommands.afterApply(showFlickrLoginCmd);
    }

    @Override
    public void showNoInternetConnectionDialog() {
        ShowNoInternetDialogCommand showNoInternetDialogCmd = new ShowNoInternetDialogCommand();
        mViewCommands.beforeApply(showNoInternetDialogCmd);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (SocialMediaAccountView socialMediaAccountView : mViews) {
            socialMediaAccountView.showNoInternetConnectionDialog();
        }

        mViewCommands.afterApply(showNoInternetDialogCmd);
    }

    /**
     * Passes com.b.a.b.a.a_2 to the super constructor, as ShowSocialAccountInfoCommand does. The
     * dialog and login commands pass com.b.a.b.a.c_2 instead.
     */
    public class ShowSocialMediaIconCommand extends ViewCommand<SocialMediaAccountView> {
        public final int iconId;

        ShowSocialMediaIconCommand(int iconId) {
            super("showSocialMediaIcon", AddToEndSingleStrategy.class);
            this.iconId = iconId;
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showSocialMediaIcon(iconId);
        }
    }

    /**
     * Holds username and email exactly as given, nulls included, and passes them on unchanged in
     * a().
     */
    public class ShowSocialAccountInfoCommand extends ViewCommand<SocialMediaAccountView> {
        public final String username;
        public final String email;

        ShowSocialAccountInfoCommand(String username, String email) {
            super("showSocialAccountInfo", AddToEndSingleStrategy.class);
            this.username = username;
            this.email = email;
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showSocialAccountInfo(username, email);
        }
    }

    public class ShowAccountConfirmedDialogCommand extends ViewCommand<SocialMediaAccountView> {
        ShowAccountConfirmedDialogCommand() {
            super("showAccountConfirmedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showAccountConfirmedDialog();
        }
    }

    public class ShowAccountChangedDialogCommand extends ViewCommand<SocialMediaAccountView> {
        ShowAccountChangedDialogCommand() {
            super("showAccountChangedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showAccountChangedDialog();
        }
    }

    public class ShowRedditLoginCommand extends ViewCommand<SocialMediaAccountView> {
        public final SocialShareCallback socialAccount;

        ShowRedditLoginCommand(SocialShareCallback socialAccount) {
            super("showRedditLogin", OneExecutionStateStrategy.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showRedditLogin(socialAccount);
        }
    }

    public class ShowPinterestLoginCommand extends ViewCommand<SocialMediaAccountView> {
        public final SocialShareCallback socialAccount;

        ShowPinterestLoginCommand(SocialShareCallback socialAccount) {
            super("showPinterestLogin", OneExecutionStateStrategy.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showPinterestLogin(socialAccount);
        }
    }

    public class ShowFlickrLoginCommand extends ViewCommand<SocialMediaAccountView> {
        public final SocialShareCallback socialAccount;

        ShowFlickrLoginCommand(SocialShareCallback socialAccount) {
            super("showFlickrLogin", OneExecutionStateStrategy.class);
            this.socialAccount = socialAccount;
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showFlickrLogin(socialAccount);
        }
    }

    public class ShowNoInternetDialogCommand extends ViewCommand<SocialMediaAccountView> {
        ShowNoInternetDialogCommand() {
            super("showNoInternetConnectionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaAccountView socialMediaAccountView) {
            socialMediaAccountView.showNoInternetConnectionDialog();
        }
    }
}
