package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.social.SocialShareCallback;

import java.util.List;
import java.util.Map;

// Stores each command in the view state and applies it to every attached view.
public class SocialMediaViewDispatcher extends MvpViewState<SocialMediaView> implements SocialMediaView {

    /**
     * Every method below follows this order. The command goes to a.a even when b holds no view.
     * a.b is reached only after at least one view has received the call. Keep this order when
     * adding methods.
     */
    @Override
    public void showAccountSocialMedia(Map<SocialMediaType, Boolean> list) {
        ViewCommand<SocialMediaView> command = new ShowAccountSocialMediaCommand(list);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showAccountSocialMedia(list);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowAccountSocialMediaCommand extends ViewCommand<SocialMediaView> {

        /**
         * Holds the caller's map, not a copy. The presenter builds a fresh map per refresh and
         * never changes it afterwards.
         */
        public final Map<SocialMediaType, Boolean> list;

        ShowAccountSocialMediaCommand(Map<SocialMediaType, Boolean> list) {
            // The two list commands share one strategy class; the screen, dialog and login
            // commands use another.
            super("showAccountSocialMedia", AddToEndSingleStrategy.class);
            this.list = list;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showAccountSocialMedia(list);
        }
    }

    @Override
    public void showAuthSocialMedia(List<SocialMediaType> list, boolean isOnlyAuth) {
        ViewCommand<SocialMediaView> command = new ShowAuthSocialMediaCommand(list, isOnlyAuth);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showAuthSocialMedia(list, isOnlyAuth);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowAuthSocialMediaCommand extends ViewCommand<SocialMediaView> {

        /**
         * Holds the caller's list, not a copy, like ShowAccountSocialMediaCommand.
         */
        public final List<SocialMediaType> list;
        public final boolean isOnlyAuth;

        ShowAuthSocialMediaCommand(List<SocialMediaType> list, boolean isOnlyAuth) {
            super("showAuthSocialMedia", AddToEndSingleStrategy.class);
            this.list = list;
            this.isOnlyAuth = isOnlyAuth;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showAuthSocialMedia(list, isOnlyAuth);
        }
    }

    @Override
    public void showLoginProgress(SocialMediaType type) {
        ViewCommand<SocialMediaView> command = new ShowLoginProgressCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showLoginProgress(type);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowLoginProgressCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        ShowLoginProgressCommand(SocialMediaType type) {
            // Shares its tag and strategy class with HideProgressCommand. Keep them identical so
            // show and hide stay paired.
            super("SocialMediaView::loader", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showLoginProgress(type);
        }
    }

    @Override
    public void hideProgress() {
        // Reached from both login callbacks, even when no progress was shown.
        ViewCommand<SocialMediaView> command = new HideProgressCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.hideProgress();
        }
        mViewCommands.afterApply(command);
    }

    public class HideProgressCommand extends ViewCommand<SocialMediaView> {

        HideProgressCommand() {
            // Must match the tag and strategy class of ShowLoginProgressCommand.
            super("SocialMediaView::loader", ReplaceStrategy.class);
        }

        @Override
        public void apply(SocialMediaView view) {
            view.hideProgress();
        }
    }

    @Override
    public void openAccountScreen(SocialMediaType type) {
        // Reached from onAccountInfoClicked, after the analytics event.
        ViewCommand<SocialMediaView> command = new OpenAccountScreenCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.openAccountScreen(type);
        }
        mViewCommands.afterApply(command);
    }

    public class OpenAccountScreenCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        OpenAccountScreenCommand(SocialMediaType type) {
            // The tag is the method name. The strategy class differs from the one used by the list
            // commands.
            super("openAccountScreen", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.openAccountScreen(type);
        }
    }

    @Override
    public void openAccountConfirmedScreen(SocialMediaType type) {
        // Called only for Pinterest, Reddit and Flickr login results.
        ViewCommand<SocialMediaView> command = new OpenAccountConfirmedScreenCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.openAccountConfirmedScreen(type);
        }
        mViewCommands.afterApply(command);
    }

    public class OpenAccountConfirmedScreenCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        OpenAccountConfirmedScreenCommand(SocialMediaType type) {
            super("openAccountConfirmedScreen", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.openAccountConfirmedScreen(type);
        }
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        ViewCommand<SocialMediaView> command = new ShowRedditLoginCommand(callback);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showRedditLogin(callback);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowRedditLoginCommand extends ViewCommand<SocialMediaView> {

        /**
         * Keeps the callback, which is the presenter here, for as long as the command itself is
         * kept.
         */
        public final SocialShareCallback callback;

        ShowRedditLoginCommand(SocialShareCallback callback) {
            super("showRedditLogin", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showRedditLogin(callback);
        }
    }

    @Override
    public void showPinterestLogin(SocialShareCallback callback) {
        ViewCommand<SocialMediaView> command = new ShowPinterestLoginCommand(callback);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showPinterestLogin(callback);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowPinterestLoginCommand extends ViewCommand<SocialMediaView> {

        /**
         * Keeps the presenter as callback for as long as the command is kept.
         */
        public final SocialShareCallback callback;

        ShowPinterestLoginCommand(SocialShareCallback callback) {
            super("showPinterestLogin", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showPinterestLogin(callback);
        }
    }

    @Override
    public void showFlickrLogin(SocialShareCallback callback) {
        ViewCommand<SocialMediaView> command = new ShowFlickrLoginCommand(callback);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showFlickrLogin(callback);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowFlickrLoginCommand extends ViewCommand<SocialMediaView> {

        /**
         * Keeps the presenter as callback for as long as the command is kept.
         */
        public final SocialShareCallback callback;

        ShowFlickrLoginCommand(SocialShareCallback callback) {
            super("showFlickrLogin", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showFlickrLogin(callback);
        }
    }

    @Override
    public void showNoInternetConnectionDialog(SocialMediaType type) {
        ViewCommand<SocialMediaView> command = new ShowNoInternetConnectionDialogCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showNoInternetConnectionDialog(type);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowNoInternetConnectionDialogCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        ShowNoInternetConnectionDialogCommand(SocialMediaType type) {
            // Built only after the presenter's connectivity check has failed.
            super("showNoInternetConnectionDialog", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showNoInternetConnectionDialog(type);
        }
    }

    @Override
    public void showRemoveConfirmationDialog(SocialMediaType type) {
        ViewCommand<SocialMediaView> command = new ShowRemoveConfirmationDialogCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showRemoveConfirmationDialog(type);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowRemoveConfirmationDialogCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        ShowRemoveConfirmationDialogCommand(SocialMediaType type) {
            // Built on the remove click. Logout happens only later, in onRemoveConfirmed.
            super("showRemoveConfirmationDialog", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showRemoveConfirmationDialog(type);
        }
    }

    @Override
    public void showChromeRequireDialog(SocialMediaType type) {
        ViewCommand<SocialMediaView> command = new ShowChromeRequireDialogCommand(type);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showChromeRequireDialog(type);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowChromeRequireDialogCommand extends ViewCommand<SocialMediaView> {

        public final SocialMediaType type;

        ShowChromeRequireDialogCommand(SocialMediaType type) {
            // Built only for Pinterest, Flickr or Reddit failures whose cause is
            // ChromeNotInstalledException.
            super("showChromeRequireDialog", OneExecutionStateStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showChromeRequireDialog(type);
        }
    }

    @Override
    public void showChromePlayStore() {
        ViewCommand<SocialMediaView> command = new ShowChromePlayStoreCommand();
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty())
            return;
        for (SocialMediaView view : mViews) {
            view.showChromePlayStore();
        }
        mViewCommands.afterApply(command);
    }

    public class ShowChromePlayStoreCommand extends ViewCommand<SocialMediaView> {

        ShowChromePlayStoreCommand() {
            // Carries no data; it is triggered from onPlayStoreClicked.
            super("showChromePlayStore", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SocialMediaView view) {
            view.showChromePlayStore();
        }
    }
}
