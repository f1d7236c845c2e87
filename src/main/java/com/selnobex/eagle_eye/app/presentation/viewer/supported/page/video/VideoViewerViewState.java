/*
 * Turns every VideoViewerView call into a command object that keeps the call's arguments, a tag
 * and a strategy class, and forwards the call to the attached views. Each command's a method
 * repeats the stored call on the view passed to it. The command is handed to a.a even when no view
 * is attached, so recording does not depend on views being present.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

/**
 * Each view method follows one order. It builds a command and passes it to mViewCommands.beforeApply,
 * then calls the same method on every view in mViews, then passes the command to afterApply. When
 * mViews is null or empty, the method returns before afterApply. Keep this order when adding methods.
 */
public class VideoViewerViewState extends com.b.a.b.a_2<VideoViewerView> implements VideoViewerView {
    @Override
    public void preparePlayer(SimpleExoPlayer player, ExplorerItem item) {

            // Issued by the presenter's setPlayWhenReady(true) before the player is ready; the
            // command holds the player and the item to play.
            PreparePlayerCommand command = new PreparePlayerCommand(player, item);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.preparePlayer(player, item);
            }

            a.b(command);
    }

    /**
     * Tagged with its method name and the c_2 strategy class, like most commands in this class.
     */
    public class PreparePlayerCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final ExplorerItem item;

        PreparePlayerCommand( SimpleExoPlayer player, ExplorerItem item) {
            super("preparePlayer", com.b.a.b.a.c_2.class);

            this.player = player;
            this.item = item;
        }

        /**
         * Repeats preparePlayer with the stored arguments; every command's a method here has this
         * same shape.
         */
        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.preparePlayer(player, item);
        }
    }

    @Override
    public void showContent(SimpleExoPlayer player, boolean playWhenReady, boolean autoPlay) {

            // The presenter issues this on the first ready state and from setPlayWhenReady(true)
            // once the player is ready; autoPlay carries resumeAfterDialog.
            ShowContentCommand command = new ShowContentCommand(player, playWhenReady, autoPlay);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.showContent(player, playWhenReady, autoPlay);
            }

            a.b(command);
    }

    /**
     * playWhenReady is filled from the presenter's isPlaying field, not from the player's
     * requested state.
     */
    public class ShowContentCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final boolean playWhenReady;
        public final boolean autoPlay;

        ShowContentCommand( SimpleExoPlayer player, boolean playWhenReady, boolean autoPlay) {
            super("showContent", com.b.a.b.a.c_2.class);

            this.player = player;
            this.playWhenReady = playWhenReady;
            this.autoPlay = autoPlay;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.showContent(player, playWhenReady, autoPlay);
        }
    }

    @Override
    public void hideContent() {

            // Issued when playback is switched off before the player has reached its first ready
            // state.
            HideContentCommand command = new HideContentCommand();
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.hideContent();
            }

            a.b(command);
    }

    public class HideContentCommand extends com.b.a.b.b_2<VideoViewerView> {


        /**
         * Takes no arguments, so the command carries only its tag and strategy class.
         */
        HideContentCommand() {
            super("hideContent", com.b.a.b.a.c_2.class);

        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.hideContent();
        }
    }

    @Override
    public void showError(ExoPlaybackException error) {

            // Issued on player errors, on track types reporting support value 1, and when
            // setPlayWhenReady(true) runs with a stored error.
            ShowErrorCommand command = new ShowErrorCommand(error);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.showError(error);
            }

            a.b(command);
    }

    public class ShowErrorCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final ExoPlaybackException error;

        ShowErrorCommand( ExoPlaybackException error) {
            super("showError", com.b.a.b.a.c_2.class);

            this.error = error;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void tryRestorePlaying(SimpleExoPlayer player, ExoPlaybackException mediaSource, ExplorerItem item, boolean autoPlay) {

            // Issued from prepareMediaSource, where mediaSource is the error and autoPlay is the
            // presenter's playerReady.
            TryRestorePlayingCommand command = new TryRestorePlayingCommand(player, mediaSource, item, autoPlay);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.tryRestorePlaying(player, mediaSource, item, autoPlay);
            }

            a.b(command);
    }

    public class TryRestorePlayingCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final ExoPlaybackException mediaSource;
        public final ExplorerItem item;
        public final boolean autoPlay;

        TryRestorePlayingCommand( SimpleExoPlayer player, ExoPlaybackException mediaSource, ExplorerItem item, boolean autoPlay) {
            super("tryRestorePlaying", com.b.a.b.a.c_2.class);

            this.player = player;
            this.mediaSource = mediaSource;
            this.item = item;
            this.autoPlay = autoPlay;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.tryRestorePlaying(player, mediaSource, item, autoPlay);
        }
    }

    @Override
    public void changeBackground(int backgroundId) {

            // Called in the presenter's onStart with the color id of the letterbox mode
            // preference.
            ChangeBackgroundCommand command = new ChangeBackgroundCommand(backgroundId);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.changeBackground(backgroundId);
            }

            a.b(command);
    }

    public class ChangeBackgroundCommand extends com.b.a.b.b_2<VideoViewerView> {
        /**
         * Named colorId, while the interface parameter is backgroundId; the value is passed
         * through unchanged.
         */
        public final int colorId;

        ChangeBackgroundCommand(int colorId) {
            // Unlike the other commands, this one passes AddToEndSingleStrategy as its strategy class.
            super("changeBackground", com.b.a.b.a.a_2.class);

            this.colorId = colorId;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.changeBackground(colorId);
        }
    }

    @Override
    public void showProgressBar() {
        // Called for playback state 2; every other state calls hideProgressBar instead.
        ShowProgressBarCommand command = new ShowProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : b) {
            viewViewerView.showProgressBar();
        }

        a.b(command);
    }

    public class ShowProgressBarCommand extends com.b.a.b.b_2<VideoViewerView> {

        ShowProgressBarCommand() {
            // Shares its tag with HideProgressBarCommand, so ReplaceStrategy receives both under
            // one tag.
            super("VideoViewerView::progress_bar_visibility", ReplaceStrategy.class);

        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.showProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        // Called from onPlayerStateChanged for every state other than 2.
        HideProgressBarCommand command = new HideProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : b) {
            viewViewerView.hideProgressBar();
        }

        a.b(command);
    }

    public class HideProgressBarCommand extends com.b.a.b.b_2<VideoViewerView> {

        HideProgressBarCommand() {
            // Uses the same tag as ShowProgressBarCommand.
            super("VideoViewerView::progress_bar_visibility", ReplaceStrategy.class);

        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    @Override
    public void closeScreen() {
        // Issued by onReturnFromExternalPlayer once detachView has marked a return from an
        // external player.
        CloseScreenCommand command = new CloseScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : b) {
            viewViewerView.closeScreen();
        }

        a.b(command);
    }

    public class CloseScreenCommand extends com.b.a.b.b_2<VideoViewerView> {

        CloseScreenCommand() {
            super("closeScreen", com.b.a.b.a.c_2.class);

        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void showExternalPlayersInfo(Uri fileUri) {

            // Issued from prepareMediaSource and handleTracksChanged with the item's full path.
            ShowExternalPlayersInfoCommand command = new ShowExternalPlayersInfoCommand(fileUri);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.showExternalPlayersInfo(fileUri);
            }

            a.b(command);
    }

    public class ShowExternalPlayersInfoCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final Uri uri;

        ShowExternalPlayersInfoCommand( Uri uri) {
            // Uses ReplaceStrategy with its own method-name tag, unlike the other single-argument
            // commands, which use c_2.
            super("showExternalPlayersInfo", ReplaceStrategy.class);

            this.uri = uri;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            mvpView.showExternalPlayersInfo(uri);
        }
    }

    @Override
    public void showImageUri(Uri uri) {

            // Issued by the presenter's showVideoPlayersDialog; the command class and its tag
            // carry that name rather than showImageUri.
            ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
            a.a(command);

            if (b == null || b.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : b) {
                viewViewerView.showImageUri(uri);
            }

            a.b(command);
    }

    public class ShowVideoPlayersDialogCommand extends com.b.a.b.b_2<VideoViewerView> {
        public final Uri uri;

        ShowVideoPlayersDialogCommand( Uri uri) {
            super("showVideoPlayersDialog", com.b.a.b.a.c_2.class);

            this.uri = uri;
        }

        @Override
        public void a(VideoViewerView mvpView) {
            // Calls showImageUri, the UriView method, with the stored uri.
            mvpView.showImageUri(uri);
        }
    }
}
