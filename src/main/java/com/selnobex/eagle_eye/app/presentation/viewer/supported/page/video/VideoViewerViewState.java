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
public class VideoViewerViewState extends MvpViewState<VideoViewerView> implements VideoViewerView {
    @Override
    public void preparePlayer(SimpleExoPlayer player, ExplorerItem item) {

            PreparePlayerCommand command = new PreparePlayerCommand(player, item);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.preparePlayer(player, item);
            }

            mViewCommands.afterApply(command);
    }

    /**
     * Command classes are inner, not static, so each instance holds a reference to this view
     * state.
     */
    public class PreparePlayerCommand extends ViewCommand<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final ExplorerItem item;

        PreparePlayerCommand( SimpleExoPlayer player, ExplorerItem item) {
            super("preparePlayer", OneExecutionStateStrategy.class);

            this.player = player;
            this.item = item;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.preparePlayer(player, item);
        }
    }

    @Override
    public void showContent(SimpleExoPlayer player, boolean playWhenReady, boolean autoPlay) {

            ShowContentCommand command = new ShowContentCommand(player, playWhenReady, autoPlay);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.showContent(player, playWhenReady, autoPlay);
            }

            mViewCommands.afterApply(command);
    }

    public class ShowContentCommand extends ViewCommand<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final boolean playWhenReady;
        public final boolean autoPlay;

        ShowContentCommand( SimpleExoPlayer player, boolean playWhenReady, boolean autoPlay) {
            super("showContent", OneExecutionStateStrategy.class);

            this.player = player;
            this.playWhenReady = playWhenReady;
            this.autoPlay = autoPlay;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.showContent(player, playWhenReady, autoPlay);
        }
    }

    @Override
    public void hideContent() {

            HideContentCommand command = new HideContentCommand();
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.hideContent();
            }

            mViewCommands.afterApply(command);
    }

    public class HideContentCommand extends ViewCommand<VideoViewerView> {


        HideContentCommand() {
            super("hideContent", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.hideContent();
        }
    }

    @Override
    public void showError(ExoPlaybackException error) {

            ShowErrorCommand command = new ShowErrorCommand(error);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.showError(error);
            }

            mViewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<VideoViewerView> {
        public final ExoPlaybackException error;

        ShowErrorCommand( ExoPlaybackException error) {
            super("showError", OneExecutionStateStrategy.class);

            this.error = error;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.showError(error);
        }
    }

    @Override
    public void tryRestorePlaying(SimpleExoPlayer player, ExoPlaybackException mediaSource, ExplorerItem item, boolean autoPlay) {

            TryRestorePlayingCommand command = new TryRestorePlayingCommand(player, mediaSource, item, autoPlay);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.tryRestorePlaying(player, mediaSource, item, autoPlay);
            }

            mViewCommands.afterApply(command);
    }

    public class TryRestorePlayingCommand extends ViewCommand<VideoViewerView> {
        public final SimpleExoPlayer player;
        public final ExoPlaybackException mediaSource;
        public final ExplorerItem item;
        public final boolean autoPlay;

        TryRestorePlayingCommand( SimpleExoPlayer player, ExoPlaybackException mediaSource, ExplorerItem item, boolean autoPlay) {
            super("tryRestorePlaying", OneExecutionStateStrategy.class);

            this.player = player;
            this.mediaSource = mediaSource;
            this.item = item;
            this.autoPlay = autoPlay;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.tryRestorePlaying(player, mediaSource, item, autoPlay);
        }
    }

    @Override
    public void changeBackground(int backgroundId) {

            ChangeBackgroundCommand command = new ChangeBackgroundCommand(backgroundId);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.changeBackground(backgroundId);
            }

            mViewCommands.afterApply(command);
    }

    public class ChangeBackgroundCommand extends ViewCommand<VideoViewerView> {
        /**
         * Named colorId, but it holds the backgroundId argument, which the presenter takes from
         * the letterbox mode's color id.
         */
        public final int colorId;

        ChangeBackgroundCommand(int colorId) {
            // Unlike the other commands, this one passes AddToEndSingleStrategy as its strategy class.
            super("changeBackground", AddToEndSingleStrategy.class);

            this.colorId = colorId;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.changeBackground(colorId);
        }
    }

    @Override
    public void showProgressBar() {
        ShowProgressBarCommand command = new ShowProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : mViews) {
            viewViewerView.showProgressBar();
        }

        mViewCommands.afterApply(command);
    }

    public class ShowProgressBarCommand extends ViewCommand<VideoViewerView> {

        ShowProgressBarCommand() {
            // Uses the same tag and ReplaceStrategy as HideProgressBarCommand. Change both tags
            // together.
            super("VideoViewerView::progress_bar_visibility", ReplaceStrategy.class);

        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.showProgressBar();
        }
    }

    @Override
    public void hideProgressBar() {
        HideProgressBarCommand command = new HideProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : mViews) {
            viewViewerView.hideProgressBar();
        }

        mViewCommands.afterApply(command);
    }

    public class HideProgressBarCommand extends ViewCommand<VideoViewerView> {

        HideProgressBarCommand() {
            // Must keep the same tag as ShowProgressBarCommand.
            super("VideoViewerView::progress_bar_visibility", ReplaceStrategy.class);

        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        for (VideoViewerView viewViewerView : mViews) {
            viewViewerView.closeScreen();
        }

        mViewCommands.afterApply(command);
    }

    public class CloseScreenCommand extends ViewCommand<VideoViewerView> {

        CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);

        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.closeScreen();
        }
    }

    @Override
    public void showExternalPlayersInfo(Uri fileUri) {

            ShowExternalPlayersInfoCommand command = new ShowExternalPlayersInfoCommand(fileUri);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.showExternalPlayersInfo(fileUri);
            }

            mViewCommands.afterApply(command);
    }

    public class ShowExternalPlayersInfoCommand extends ViewCommand<VideoViewerView> {
        public final Uri uri;

        ShowExternalPlayersInfoCommand( Uri uri) {
            // Uses ReplaceStrategy, unlike the error and content commands.
            super("showExternalPlayersInfo", ReplaceStrategy.class);

            this.uri = uri;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.showExternalPlayersInfo(uri);
        }
    }

    @Override
    public void showImageUri(Uri uri) {

            // The presenter's showVideoPlayersDialog reaches the view through showImageUri and is
            // recorded under this command.
            ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
            mViewCommands.beforeApply(command);

            if (mViews == null || mViews.isEmpty()) {
                return;
            }

            for (VideoViewerView viewViewerView : mViews) {
                viewViewerView.showImageUri(uri);
            }

            mViewCommands.afterApply(command);
    }

    public class ShowVideoPlayersDialogCommand extends ViewCommand<VideoViewerView> {
        public final Uri uri;

        ShowVideoPlayersDialogCommand( Uri uri) {
            super("showVideoPlayersDialog", OneExecutionStateStrategy.class);

            this.uri = uri;
        }

        @Override
        public void apply(VideoViewerView mvpView) {
            mvpView.showImageUri(uri);
        }
    }
}
