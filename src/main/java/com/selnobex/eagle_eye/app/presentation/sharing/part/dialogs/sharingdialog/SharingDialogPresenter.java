/*
 * Records each SharingDialogView call as a command object and forwards the call to the attached
 * views. Every view method builds a command holding its arguments and passes it to a.a; then, only
 * when b is non-null and non-empty, it calls the same method on each element of b and passes the
 * command to a.b. Each command's a(view) replays the view method it came from with the stored
 * arguments, and each command carries a tag and a strategy class given to the b_2 constructor.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.SocialMediaType;
import com.selnobex.eagle_eye.app.social.module.common.SharingRequest;
import com.selnobex.eagle_eye.app.social.module.common.SocialModule;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;

import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link SharingDialogView}.
 */
public class SharingDialogPresenter extends com.b.a.b.a_2<SharingDialogView> implements SharingDialogView {
    @Override
    public void showStatuses(final Map<SocialMediaType, UploadState> socialNetworks) {
        // Same pattern in every method below: the command goes to a.a even when b is null or
        // empty, while the per-element calls and a.b happen only when b has elements.
        final ShowSocialNetworksCommand command = new ShowSocialNetworksCommand(socialNetworks);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            // Each element of b gets the call in iteration order, and only after all of them does
            // the command go to a.b.
            for (final SharingDialogView t : b) {
                t.showStatuses(socialNetworks);
            }
            a.b(command);
        }
    }

    @Override
    public void showSuccessMessage(final String title) {
        // Uses the same tag and strategy as the command built in showErrorMessage,
        // SharingDialogView::title with ReplaceStrategy.
        final SetTitleCommand command = new SetTitleCommand(title);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showSuccessMessage(title);
            }
            a.b(command);
        }
    }

    @Override
    public void showErrorMessage(final String subtitle) {
        final SetSubtitleCommand command = new SetSubtitleCommand(subtitle);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showErrorMessage(subtitle);
            }
            a.b(command);
        }
    }

    @Override
    public void showProgress() {
        // showProgress, showRetryPrompt, showFailedItems and showSharingSuccess all build commands
        // tagged SharingDialogView::buttons with ReplaceStrategy; the command class names differ
        // from the methods they replay, so ResetButtonsCommand replays showProgress.
        final ResetButtonsCommand command = new ResetButtonsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showProgress();
            }
            a.b(command);
        }
    }

    @Override
    public void showRetryPrompt() {
        // DisableButtonsCommand replays showRetryPrompt, not a method named after disabling.
        final DisableButtonsCommand command = new DisableButtonsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showRetryPrompt();
            }
            a.b(command);
        }
    }

    @Override
    public void showFailedItems(final int failedItems) {
        // The failed-item count is stored in the field buttonIndex and passed back unchanged, so 3
        // failures replay as showFailedItems(3).
        final SelectButtonCommand command = new SelectButtonCommand(failedItems);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showFailedItems(failedItems);
            }
            a.b(command);
        }
    }

    @Override
    public void showSharingSuccess() {
        // EnableButtonsCommand replays showSharingSuccess under the shared buttons tag.
        final EnableButtonsCommand command = new EnableButtonsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showSharingSuccess();
            }
            a.b(command);
        }
    }

    @Override
    public void showSharing(final SocialMediaType socialNetwork,
            final SocialModule moduleClient,
            final List<SharingRequest> requests,
            final boolean appending) {
        // Stores the request list reference itself, not a copy, so later changes the caller makes
        // to that list are seen on replay.
        final ShowShareDialogCommand command = new ShowShareDialogCommand(socialNetwork, moduleClient, requests, appending);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showSharing(socialNetwork, moduleClient, requests, appending);
            }
            a.b(command);
        }
    }

    @Override
    public void showSharingError(final String desc) {
        // The description is held as limitMessage and replayed through showSharingError.
        final ShowUploadLimitCommand command = new ShowUploadLimitCommand(desc);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showSharingError(desc);
            }
            a.b(command);
        }
    }

    @Override
    public void showCancelPrompt() {
        final ShowStopConfirmationCommand command = new ShowStopConfirmationCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.showCancelPrompt();
            }
            a.b(command);
        }
    }

    @Override
    public void closeDialog() {
        // Tagged dismissDialog with strategy c_2, like the cancel-prompt, sharing and
        // sharing-error commands; only the statuses command uses a_2.
        final DismissDialogCommand command = new DismissDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final SharingDialogView t : b) {
                t.closeDialog();
            }
            a.b(command);
        }
    }

    /**
     * Replays showCancelPrompt under the tag showStopConfirmationDialog.
     */
    public class ShowStopConfirmationCommand extends b_2<SharingDialogView> {
        ShowStopConfirmationCommand() {
            super("showStopConfirmationDialog", c_2.class);
        }

        @Override
        public void a(SharingDialogView view) {
            view.showCancelPrompt();
        }
    }

    /**
     * Replays showSharingError with the stored message under the tag showUploadLimitDialog.
     */
    public class ShowUploadLimitCommand extends b_2<SharingDialogView> {
        public final String limitMessage;

        ShowUploadLimitCommand(String limitMessage) {
            super("showUploadLimitDialog", c_2.class);
            this.limitMessage = limitMessage;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showSharingError(limitMessage);
        }
    }

    /**
     * Replays showSharing with the stored network, module and requests, and with the appending
     * value kept in flag.
     */
    public class ShowShareDialogCommand extends b_2<SharingDialogView> {
        public final SocialMediaType mediaType;
        public final SocialModule client;
        public final List<SharingRequest> files;
        public final boolean flag;

        ShowShareDialogCommand(SocialMediaType mediaType, SocialModule client, List<SharingRequest> files, boolean flag) {
            super("showShareDialog", c_2.class);
            this.mediaType = mediaType;
            this.client = client;
            this.files = files;
            this.flag = flag;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showSharing(mediaType, client, files, flag);
        }
    }

    /**
     * The only command here built with com.b.a.b.a.a_2 as its strategy; it replays showStatuses
     * with the stored map.
     */
    public class ShowSocialNetworksCommand extends b_2<SharingDialogView> {
        public final Map<SocialMediaType, UploadState> networks;

        ShowSocialNetworksCommand(Map<SocialMediaType, UploadState> networks) {
            super("showSocialNetworks", com.b.a.b.a.a_2.class);
            this.networks = networks;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showStatuses(networks);
        }
    }

    public class EnableButtonsCommand extends b_2<SharingDialogView> {
        EnableButtonsCommand() {
            // The tag SharingDialogView::buttons is shared by this class, SelectButtonCommand,
            // DisableButtonsCommand and ResetButtonsCommand.
            super("SharingDialogView::buttons", ReplaceStrategy.class);
        }

        @Override
        public void a(SharingDialogView view) {
            view.showSharingSuccess();
        }
    }

    /**
     * Replays showFailedItems with the stored count.
     */
    public class SelectButtonCommand extends b_2<SharingDialogView> {
        public final int buttonIndex;

        SelectButtonCommand(int buttonIndex) {
            super("SharingDialogView::buttons", ReplaceStrategy.class);
            this.buttonIndex = buttonIndex;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showFailedItems(buttonIndex);
        }
    }

    public class DisableButtonsCommand extends b_2<SharingDialogView> {
        DisableButtonsCommand() {
            super("SharingDialogView::buttons", ReplaceStrategy.class);
        }

        @Override
        public void a(SharingDialogView view) {
            view.showRetryPrompt();
        }
    }

    public class ResetButtonsCommand extends b_2<SharingDialogView> {
        ResetButtonsCommand() {
            super("SharingDialogView::buttons", ReplaceStrategy.class);
        }

        @Override
        public void a(SharingDialogView view) {
            view.showProgress();
        }
    }

    /**
     * Replays closeDialog with no arguments.
     */
    public class DismissDialogCommand extends b_2<SharingDialogView> {
        DismissDialogCommand() {
            super("dismissDialog", c_2.class);
        }

        @Override
        public void a(SharingDialogView view) {
            view.closeDialog();
        }
    }

    /**
     * Replays showErrorMessage with the stored text under the same title tag as SetTitleCommand.
     */
    public class SetSubtitleCommand extends b_2<SharingDialogView> {
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("SharingDialogView::title", ReplaceStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showErrorMessage(subtitle);
        }
    }

    /**
     * Replays showSuccessMessage with the stored title.
     */
    public class SetTitleCommand extends b_2<SharingDialogView> {
        public final String title;

        SetTitleCommand(String title) {
            super("SharingDialogView::title", ReplaceStrategy.class);
            this.title = title;
        }

        @Override
        public void a(SharingDialogView view) {
            view.showSuccessMessage(title);
        }
    }
}
