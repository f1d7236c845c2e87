/*
 * Runs one SimpleExoPlayer per presenter and turns its callbacks and user actions into
 * VideoViewerView calls. State callbacks toggle the progress bar. On the first ready state they
 * apply a pending seek and show content. Player errors, and track types that report support value
 * 1, are stored in mediaSource; the user is then offered external players and the player is
 * stopped or released. setPlayWhenReady, audio focus and dialog events pause and resume the same
 * player, with resumeAfterDialog and pausedByFocusLoss recording what to resume.
 * ExternalPlayerFlags links detachView to onReturnFromExternalPlayer, so the screen closes after
 * the user returns from another player.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerDialogClosedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.ViewerDialogOpenedEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.SupportedToolbarAppearance;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;

/**
 * The presenter registers itself on its own player in the constructor, so every callback below
 * comes from that single player instance.
 */
public class VideoViewerPresenter extends BasePresenter2<VideoViewerView> implements Player.EventListener {
    /**
     * Set when the user is pointed to external players; detachView and onReturnFromExternalPlayer
     * read it and later clear it.
     */
    private final ExternalPlayerFlags externalPlayerFlags = new ExternalPlayerFlags();

    private final ExplorerItem item;
    private final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector;
    private final VideoEventLogger eventLogger;
    private final SimpleExoPlayer player;

    /**
     * Holds the last playback or track error, or null. While it is non-null,
     * setPlayWhenReady(true) shows this error instead of preparing or showing content.
     */
    private ExoPlaybackException mediaSource;
    /**
     * Last value passed to setPlayWhenReady, kept only to drop repeated calls. It starts false, so
     * an initial setPlayWhenReady(false) returns at once.
     */
    private boolean playWhenReady;
    /**
     * Recomputed at the end of each onPlayerStateChanged. It is true only when the player wants to
     * play and has reached state 3.
     */
    private boolean isPlaying;
    /**
     * Whether playback should resume once a dialog closes. It is also passed to showContent as
     * autoPlay and is cleared when the player reaches state 3 with playWhenReady set.
     */
    private boolean resumeAfterDialog;
    /**
     * Seek target stored by restorePosition before the first ready state; onPlayerStateChanged
     * applies it once and then clears it.
     */
    private PlaybackPosition pendingPosition;
    private boolean pausedByFocusLoss;
    /**
     * Becomes true on the first state 3 callback and is never reset in this class, so the pending
     * seek and showContent in that branch run once per presenter.
     */
    private boolean playerReady;
    @Inject AppPreferences preferences;

    VideoViewerPresenter(ExplorerItem item, Context context, RenderersFactory renderersFactory, BandwidthMeter dataSourceFactory) {
        final com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory trackSelectionFactory =
                new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory();
        final com.google.android.exoplayer2.trackselection.DefaultTrackSelector trackSelector =
                new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(trackSelectionFactory);
        // setBufferDurationsMs sets a 5000 ms minimum buffer and a 10000 ms maximum buffer.
        // Playback starts after 2500 ms of buffered media, or after 5000 ms following a rebuffer.
        // The allocator trims on reset and uses 65536-byte segments.
        final com.google.android.exoplayer2.DefaultLoadControl loadControl = new com.google.android.exoplayer2.DefaultLoadControl.Builder()
                .setAllocator(new DefaultAllocator(true, 65536))
                .setBufferDurationsMs(5000, 10000, 2500, 5000)
                .build();

        this.item = item;
        this.trackSelector = trackSelector;
        this.eventLogger = new VideoEventLogger(this.trackSelector);

        this.player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector)
                .setLoadControl(loadControl).setBandwidthMeter(dataSourceFactory).build();
        player.addAnalyticsListener((com.google.android.exoplayer2.analytics.AnalyticsListener) eventLogger);
        player.addMetadataOutput((com.google.android.exoplayer2.metadata.MetadataOutput) eventLogger);
        player.addListener(this);
        // The player asks to play from construction on, so isPlayerPlaying returns true before any
        // user action or preparation.
        player.setPlayWhenReady(true);
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // preferences is only assigned by injection, so this line depends on injectDependencies
        // having filled it before onStart.
        getView().changeBackground(preferences.getLetterBoxMode().getColorId());
        analytics.onScreenOpened(ScreenName.VIDEO_PLAYER);
    }

    @Override
    public void detachView(VideoViewerView view) {
        super.detachView(view);
        // A detach counts as leaving for another player only after an external player launch;
        // onReturnFromExternalPlayer then sees returnedFromExternalPlayer.
        if (externalPlayerFlags.launchedExternalPlayer) {
            externalPlayerFlags.returnedFromExternalPlayer = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        analytics.onScreenClosed(ScreenName.VIDEO_PLAYER);
        // Listeners are removed before player.stop(), which prepareMediaSource also calls.
        player.removeAnalyticsListener((com.google.android.exoplayer2.analytics.AnalyticsListener) eventLogger);
        player.removeMetadataOutput((com.google.android.exoplayer2.metadata.MetadataOutput) eventLogger);
        player.removeListener(this);
        player.stop();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        logger.debug("onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
        logger.debug("onTracksChanged");
        handleTracksChanged();
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Playback state 2 is buffering
        if(playbackState == 2){
            getView().showProgressBar();
        } else {
            getView().hideProgressBar();
        }
        // Playback state 3 is ready
        if (playbackState == 3) {
            if (playWhenReady) {
                resumeAfterDialog = false;
            }
            // Runs once: seeks to any position given before readiness, then hands the player to
            // the view. isPlaying still holds the previous callback's value here; for example,
            // after state 2 and then state 3 with playWhenReady true, showContent receives
            // isPlaying false.
            if (!playerReady) {
                playerReady = true;
                if (pendingPosition != null) {
                    player.seekTo(pendingPosition.getWindowIndex(), pendingPosition.getPositionMs());
                    pendingPosition = null;
                }
                getView().showContent(player, isPlaying, resumeAfterDialog);
            }
        }
        // Buffering (state 2) with playWhenReady true leaves isPlaying false.
        isPlaying = playWhenReady && playbackState == 3;
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        logger.debug("onRepeatModeChanged: {}", repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        logger.debug("onShuffleModeEnabledChanged: {}", shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every player error goes through prepareMediaSource, which stores it, offers external
        // players and stops the player.
        prepareMediaSource(error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        logger.debug("onPositionDiscontinuity, reason: {}", reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        logger.debug("onPlaybackParametersChanged: {}", playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        logger.debug("onSeekProcessed");
    }

    /**
     * Seeks at once if the player has been ready. Otherwise it keeps only the latest position,
     * because a second early call overwrites the first.
     */
    void restorePosition(final PlaybackPosition pendingPosition) {
        if (playerReady) {
            player.seekTo(pendingPosition.getWindowIndex(), pendingPosition.getPositionMs());
        } else {
            this.pendingPosition = pendingPosition;
        }
    }

    /**
     * Pauses on AUDIOFOCUS_LOSS_TRANSIENT or AUDIOFOCUS_LOSS only if the player wants to play, and
     * resumes on AUDIOFOCUS_GAIN only if that pause came from focus loss. Other values, such as
     * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK, change nothing.
     */
    void onAudioFocusChanged(int focusChange){
        if(isPlayerPlaying() && (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                || focusChange == AudioManager.AUDIOFOCUS_LOSS)){
            pausePlayback();
            pausedByFocusLoss = true;
        } else if(focusChange == AudioManager.AUDIOFOCUS_GAIN && pausedByFocusLoss){
            resumePlayback();
            pausedByFocusLoss = false;
        }
    }

    /**
     * Repeated values are ignored. With no stored error, true shows the toolbar and then either
     * shows content (player ready) or asks the view to prepare the player. False records whether
     * to resume, then pauses a ready player or hides the content of one that is not ready. With a
     * stored error, only true does anything: it shows the error again.
     */
    void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (mediaSource == null) {
            if (playWhenReady) {
                showToolbar();
                if (playerReady) {
                    getView().showContent(player, isPlaying, resumeAfterDialog);
                } else {
                    getView().preparePlayer(player, item);
                }
            } else {
                // Right after construction getPlayWhenReady is already true, so a false call
                // before readiness sets resumeAfterDialog true and hides content.
                resumeAfterDialog = isPlayerPlaying();
                if (playerReady && isPlayerPlaying()) {
                    pausePlayback();
                } else if(!playerReady) {
                    getView().hideContent();
                }
            }
        } else if (playWhenReady) {
            getView().showError(mediaSource);
        }
    }

    void prepareMediaSource(ExoPlaybackException source) {
        this.mediaSource = source;
        // A null argument only clears the stored error.
        if (mediaSource != null) {
            // autoPlay receives playerReady. The launch flag is set before player.stop(), so a
            // following stopTracking counts as a return.
            getView().tryRestorePlaying(player, source, item, playerReady);
            Uri uri = item.getFileEntity().getFullPath();
            externalPlayerFlags.launchedExternalPlayer = true;
            getView().showExternalPlayersInfo(uri);
            getView().showError(source);
            player.stop();
        }
    }

    /**
     * Closes the screen only if detachView ran after an external player launch. The flags are
     * reset on every call, so a launch followed by this call without a detach is forgotten.
     */
    void onReturnFromExternalPlayer() {
        if (externalPlayerFlags.returnedFromExternalPlayer) {
            logger.warn("The user came back from external video player, finish current video viewer");
            getView().closeScreen();
        }
        externalPlayerFlags.reset();
    }

    void showVideoPlayersDialog() {
        // Skips the call when the item or its file entity is missing; otherwise the view receives
        // the file's full path through showImageUri.
        if (item != null && item.getFileEntity() != null) {
            Uri uri = item.getFileEntity().getFullPath();
            getView().showImageUri(uri);
        }
    }


    /**
     * startPlayer and pausePlayer take the player as an argument, so they can be passed as method
     * references to CallbackUtils.consumeIfNotNull.
     */
    private static void startPlayer(SimpleExoPlayer player) {
        player.setPlayWhenReady(true);
    }

    void resumePlayback() {
        CallbackUtils.consumeIfNotNull(player, VideoViewerPresenter::startPlayer);
    }

    private static void pausePlayer(SimpleExoPlayer player) {
        player.setPlayWhenReady(false);
    }

    void pausePlayback() {
        CallbackUtils.consumeIfNotNull(player, VideoViewerPresenter::pausePlayer);
    }

    void togglePlayback() {
        // Decides from the player's requested state rather than isPlaying, so a buffering player
        // that wants to play is paused.
        if (isPlayerPlaying()) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    void releasePlayer() {
        // Used by handleTracksChanged when a checked track type reports support value 1.
        CallbackUtils.consumeIfNotNull(player,  SimpleExoPlayer::release );
    }

    @Subscribe
    public void onViewerDialogOpened(ViewerDialogOpenedEvent event) {
        // Records the state before pausing, so onViewerDialogClosed resumes only playback that was
        // running when the dialog opened.
        resumeAfterDialog = isPlayerPlaying();
        pausePlayback();
    }

    @Subscribe
    public void onViewerDialogClosed(ViewerDialogClosedEvent event) {
        if (resumeAfterDialog) {
            resumePlayback();
        }
    }

    /**
     * Window index and millisecond position passed to player.seekTo. Both fields are set only in
     * the constructor.
     */
    static class PlaybackPosition {
        private int windowIndex;
        private long positionMs;

        public PlaybackPosition(int windowIndex, long positionMs) {
            this.windowIndex = windowIndex;
            this.positionMs = positionMs;
        }

        public int getWindowIndex() {
            return windowIndex;
        }

        public long getPositionMs() {
            return positionMs;
        }
    }

    /**
     * Returns false when player is null. Otherwise it returns player.getPlayWhenReady().
     */
    private boolean isPlayerPlaying() {
        // Reads the requested state, so it is true while buffering, and from construction onward
        // until a pause.
        return player != null && player.getPlayWhenReady();
    }

    /**
     * Sent through the event bus rather than the view, with backgroundId 0 and the viewer toolbar
     * drawable as the app bar background.
     */
    private void showToolbar() {
        eventBus.post(SupportedToolbarAppearance.Companion.builder()
                .backgroundId(0)
                .appBarBackgroundId(R.drawable.bg_viewer_toolbar)
                .build());
    }

    /**
     * Two-step handshake: launchedExternalPlayer is set when the user is sent to external players,
     * and detachView turns it into returnedFromExternalPlayer. onReturnFromExternalPlayer acts on
     * that, then clears both flags.
     */
    private static class ExternalPlayerFlags {
        private boolean launchedExternalPlayer;
        private boolean returnedFromExternalPlayer;

        void reset() {
            launchedExternalPlayer = false;
            returnedFromExternalPlayer = false;
        }
    }


    private void handleTracksChanged() {
        logger.debug("handleTracksChanged");
        final com.google.android.exoplayer2.trackselection.DefaultTrackSelector selector = this.trackSelector;
        if (selector == null) {
            return;
        }
        final com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo mappedInfo = selector.getCurrentMappedTrackInfo();
        if (mappedInfo != null) {
            // Checks the track types 2 and 1 and reports the last one whose support value is 1
            int errorCode = -1;
            // If both types report 1, errorCode ends as 1 because the second check overwrites the
            // first; if neither does, nothing happens.
            if (mappedInfo.getTypeSupport(2) == 1) {
                errorCode = 2;
            }
            if (mappedInfo.getTypeSupport(1) == 1) {
                errorCode = 1;
            }
            if (errorCode != -1) {
                // The player is released before the error is shown. The error is stored in
                // mediaSource, so a later setPlayWhenReady(true) shows it again instead of
                // content.
                releasePlayer();
                Uri uri = item.getFileEntity().getFullPath();
                externalPlayerFlags.launchedExternalPlayer = true;
                getView().showExternalPlayersInfo(uri);
                // The errorCode is wrapped as a renderer ExoPlaybackException, so showError
                // receives the same type as for player errors.
                ExoPlaybackException error = ExoPlaybackException.createForRenderer(
                        new VideoViewerFragment.ErrorCodeException(errorCode));
                this.mediaSource = error;
                getView().showError(error);
            }
        }
    }
}
