/*
 * Implements SocialMediaView for SocialMediaPresenterBinder, which returns a new instance as the
 * view state. Every method wraps its arguments in a nested command and keeps one order: pass the
 * command to a.a, return if b is null or empty, call the same method on each view in b, then pass
 * the command to a.b. Each command's a(view) repeats that call with its stored arguments, so a
 * command can be applied to a view later. Each command passes a tag and a strategy class to the
 * b_2 constructor.
 */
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
public class SocialMediaViewDispatcher extends com.b.a.b.a_2<SocialMediaView> implements SocialMediaView {

    @Override
    public void showAccountSocialMedia(Map<SocialMediaType, Boolean> list) {
        com.b.a.b.b_2<SocialMediaView> command = new ShowAccountSocialMediaCommand(list);
        // This comes before the early return, so it happens even when no view is in b.
        a.a(command);
        // When b is null or empty, both the loop and a.b are skipped.
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showAccountSocialMedia(list);
        }
        // Reached only after each view in b has received the call.
        a.b(command);
    }

    /**
     * Keeps the caller's map itself, not a copy. The presenter builds a new TreeMap on each
     * refresh, so a stored command is not changed by later refreshes.
     */
    public class ShowAccountSocialMediaCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final Map<SocialMediaType, Boolean> list;

        ShowAccountSocialMediaCommand(Map<SocialMediaType, Boolean> list) {
            // Tagged with its method name and given a_2, the same class as
            // ShowAuthSocialMediaCommand.
            super("showAccountSocialMedia", com.b.a.b.a.a_2.class);
            this.list = list;
        }

        /**
         * Applies the stored map to one view, the same call showAccountSocialMedia makes in its
         * loop.
         */
        @Override
        public void a(SocialMediaView view) {
            view.showAccountSocialMedia(list);
        }
    }

    @Override
    public void showAuthSocialMedia(List<SocialMediaType> list, boolean isOnlyAuth) {
        // The list and the flag go into one command, so they are always applied together.
        com.b.a.b.b_2<SocialMediaView> command = new ShowAuthSocialMediaCommand(list, isOnlyAuth);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showAuthSocialMedia(list, isOnlyAuth);
        }
        a.b(command);
    }

    public class ShowAuthSocialMediaCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final List<SocialMediaType> list;
        /**
         * True when the presenter found no account row to show.
         */
        public final boolean isOnlyAuth;

        ShowAuthSocialMediaCommand(List<SocialMediaType> list, boolean isOnlyAuth) {
            super("showAuthSocialMedia", com.b.a.b.a.a_2.class);
            this.list = list;
            this.isOnlyAuth = isOnlyAuth;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showAuthSocialMedia(list, isOnlyAuth);
        }
    }

    @Override
    public void showLoginProgress(SocialMediaType type) {
        com.b.a.b.b_2<SocialMediaView> command = new ShowLoginProgressCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showLoginProgress(type);
        }
        a.b(command);
    }

    public class ShowLoginProgressCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        ShowLoginProgressCommand(SocialMediaType type) {
            // This tag is shared with HideProgressCommand and is the only one not named after a
            // method. Both commands use ReplaceStrategy, which no other command here does.
            super("SocialMediaView::loader", ReplaceStrategy.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showLoginProgress(type);
        }
    }

    @Override
    public void hideProgress() {
        // Takes no arguments, so the command has no fields.
        com.b.a.b.b_2<SocialMediaView> command = new HideProgressCommand();
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.hideProgress();
        }
        a.b(command);
    }

    public class HideProgressCommand extends com.b.a.b.b_2<SocialMediaView> {

        HideProgressCommand() {
            // Same tag and strategy as ShowLoginProgressCommand.
            super("SocialMediaView::loader", ReplaceStrategy.class);
        }

        @Override
        public void a(SocialMediaView view) {
            view.hideProgress();
        }
    }

    @Override
    public void openAccountScreen(SocialMediaType type) {
        com.b.a.b.b_2<SocialMediaView> command = new OpenAccountScreenCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.openAccountScreen(type);
        }
        a.b(command);
    }

    public class OpenAccountScreenCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        OpenAccountScreenCommand(SocialMediaType type) {
            // From here on, every navigation and dialog command uses c_2; only the two list
            // commands use a_2.
            super("openAccountScreen", com.b.a.b.a.c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.openAccountScreen(type);
        }
    }

    @Override
    public void openAccountConfirmedScreen(SocialMediaType type) {
        // The presenter sends this only after a login result it recognizes as Pinterest, Reddit or
        // Flickr.
        com.b.a.b.b_2<SocialMediaView> command = new OpenAccountConfirmedScreenCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.openAccountConfirmedScreen(type);
        }
        a.b(command);
    }

    public class OpenAccountConfirmedScreenCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        OpenAccountConfirmedScreenCommand(SocialMediaType type) {
            super("openAccountConfirmedScreen", com.b.a.b.a.c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.openAccountConfirmedScreen(type);
        }
    }

    @Override
    public void showRedditLogin(SocialShareCallback callback) {
        // The presenter passes itself as the callback, so this command holds a reference to the
        // presenter for as long as the command is kept.
        com.b.a.b.b_2<SocialMediaView> command = new ShowRedditLoginCommand(callback);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showRedditLogin(callback);
        }
        a.b(command);
    }

    public class ShowRedditLoginCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialShareCallback callback;

        ShowRedditLoginCommand(SocialShareCallback callback) {
            super("showRedditLogin", com.b.a.b.a.c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showRedditLogin(callback);
        }
    }

    @Override
    public void showPinterestLogin(SocialShareCallback callback) {
        // Same callback handling as showRedditLogin: the presenter is stored as the callback.
        com.b.a.b.b_2<SocialMediaView> command = new ShowPinterestLoginCommand(callback);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showPinterestLogin(callback);
        }
        a.b(command);
    }

    public class ShowPinterestLoginCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialShareCallback callback;

        ShowPinterestLoginCommand(SocialShareCallback callback) {
            super("showPinterestLogin", com.b.a.b.a.c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showPinterestLogin(callback);
        }
    }

    @Override
    public void showFlickrLogin(SocialShareCallback callback) {
        com.b.a.b.b_2<SocialMediaView> command = new ShowFlickrLoginCommand(callback);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showFlickrLogin(callback);
        }
        a.b(command);
    }

    public class ShowFlickrLoginCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialShareCallback callback;

        ShowFlickrLoginCommand(SocialShareCallback callback) {
            // Tagged by its method name with c_2, like the other two login commands.
            super("showFlickrLogin", com.b.a.b.a.c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showFlickrLogin(callback);
        }
    }

    @Override
    public void showNoInternetConnectionDialog(SocialMediaType type) {
        // Stores the provider whose login was stopped because no connection was reported.
        com.b.a.b.b_2<SocialMediaView> command = new ShowNoInternetConnectionDialogCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showNoInternetConnectionDialog(type);
        }
        a.b(command);
    }

    public class ShowNoInternetConnectionDialogCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        ShowNoInternetConnectionDialogCommand(SocialMediaType type) {
            super("showNoInternetConnectionDialog", com.b.a.b.a.c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showNoInternetConnectionDialog(type);
        }
    }

    @Override
    public void showRemoveConfirmationDialog(SocialMediaType type) {
        // Only shows the question; the logout happens in the presenter once the user confirms.
        com.b.a.b.b_2<SocialMediaView> command = new ShowRemoveConfirmationDialogCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showRemoveConfirmationDialog(type);
        }
        a.b(command);
    }

    public class ShowRemoveConfirmationDialogCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        ShowRemoveConfirmationDialogCommand(SocialMediaType type) {
            super("showRemoveConfirmationDialog", com.b.a.b.a.c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showRemoveConfirmationDialog(type);
        }
    }

    @Override
    public void showChromeRequireDialog(SocialMediaType type) {
        // Sent only from onFailure, when a login's cause is ChromeNotInstalledException.
        com.b.a.b.b_2<SocialMediaView> command = new ShowChromeRequireDialogCommand(type);
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showChromeRequireDialog(type);
        }
        a.b(command);
    }

    public class ShowChromeRequireDialogCommand extends com.b.a.b.b_2<SocialMediaView> {

        public final SocialMediaType type;

        ShowChromeRequireDialogCommand(SocialMediaType type) {
            super("showChromeRequireDialog", com.b.a.b.a.c_2.class);
            this.type = type;
        }

        @Override
        public void a(SocialMediaView view) {
            view.showChromeRequireDialog(type);
        }
    }

    @Override
    public void showChromePlayStore() {
        // Carries no arguments; the presenter sends it from onPlayStoreClicked.
        com.b.a.b.b_2<SocialMediaView> command = new ShowChromePlayStoreCommand();
        a.a(command);
        if (b == null || b.isEmpty())
            return;
        for (SocialMediaView view : b) {
            view.showChromePlayStore();
        }
        a.b(command);
    }

    public class ShowChromePlayStoreCommand extends com.b.a.b.b_2<SocialMediaView> {

        ShowChromePlayStoreCommand() {
            super("showChromePlayStore", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SocialMediaView view) {
            view.showChromePlayStore();
        }
    }
}
