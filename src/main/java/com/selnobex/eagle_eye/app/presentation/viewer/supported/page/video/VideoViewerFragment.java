/*
 * Shows one video file on a viewer page with ExoPlayer and acts as the view half of a presenter
 * pair. The presenter decides when to play, pause, recover or report errors, and it calls back
 * into preparePlayer, showContent, hideContent, showError and tryRestorePlaying. The fragment owns
 * the PlayerView, the audio focus request, the headphone-unplug receiver and the key listener it
 * registers with the host activity. Page visibility, lifecycle callbacks and the saved playback
 * position are turned into presenter calls. Media sources are built from the file URI with a data
 * source factory made in onViewCreated, so preparePlayer can only work after the view exists. When
 * playback fails, an error panel offers to open the file in an external player through a delegate.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ExternalVideoApp;
import com.selnobex.eagle_eye.app.domain.model.entities.WindowInsetsCompat;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.FullscreenActivity;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.VideoPlayerDelegate;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.ColorUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.media.MediaExtractorOptions;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import kotlin.Unit;

import org.parceler.Parcels;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

@ScreenId(screenId = R.layout.fragment_video_viewer)
public class VideoViewerFragment extends BaseFragment
        implements AudioManager.OnAudioFocusChangeListener, View.OnKeyListener, View.OnSystemUiVisibilityChangeListener,
        VideoViewerView {

    /**
     * Stores the item wrapped with Parcels under the VIDEO_FILE argument key. getFilePath and
     * createPresenter unwrap it from there, so instances are expected to come from this method.
     */
    public static VideoViewerFragment newInstance(final ExplorerItem videoFileItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Key.VIDEO_FILE, Parcels.wrap(videoFileItem));
        VideoViewerFragment videoFragment = new VideoViewerFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }



    /**
     * Carries a numeric code that showPlaybackError turns into a message when it is the cause of a
     * renderer error. Code 1 adds the unsupported-audio text and 2 the unsupported-video text; any
     * other code adds nothing after the generic line.
     */
    static class ErrorCodeException extends Exception {

        private int errorCode;

        ErrorCodeException(int errorCode) {
            super("Code: " + errorCode);
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * VIDEO_FILE names the fragment argument. The other two keys hold the playback position
     * written in onSaveInstanceState and read back in restoreState.
     */
    private static class Key {

        static final String VIDEO_FILE = "video_file";

        private static final String VIDEO_WINDOW_INDEX = "video_window_index";
        private static final String VIDEO_POSITION = "video_position";
    }

    /**
     * Static, so one meter is shared by every instance. It goes to the presenter and to the data
     * source factories built with useBandwidthMeter true.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    VideoViewerPresenter presenter;

    @BindView(R.id.video_viewer_player_view)
    PlayerView simpleExoPlayerView;

    @BindView(R.id.video_viewer_error_container)
    ViewGroup errorContainer;

    @BindView(R.id.video_viewer_player_error)
    TextView errorText;

    @BindView(R.id.video_viewer_player_error_subtext)
    TextView errorSubtext;

    @BindView(R.id.video_viewer_open_in)
    Button openInButton;

    @BindView(R.id.video_viewer_progress_bar)
    View progressBar;

    @BindView(R.id.exo_position_layout)
    View exoPositionLayout;

    @BindView(R.id.video_viewer_player_list)
    RecyclerView externalPlayersList;

    /**
     * Uses the looper of the thread that creates the fragment. preparePlayer registers
     * eventListener with it, so media source events arrive on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Null until onViewCreated runs, and createMediaSource reads it.
     */
    private DataSource.Factory dataSourceFactory;

    private AudioManager audioManager;

    /**
     * Registered with the activity in onViewCreated and unregistered in onDestroyView.
     */
    private BroadcastReceiver headsetReceiver;

    /**
     * Check for fragment has stopped
     */
    private boolean stopped;

    /**
     * Handles opening the video in external players
     */
    private VideoPlayerDelegate playerDelegate;

    /**
     * Forwards a load error to the presenter only when its cause is an OutOfMemoryError, wrapped
     * as a source-type ExoPlaybackException. Other load errors are not handled here.
     */
    private final MediaSourceEventListener eventListener = new MediaSourceEventListener() {
        @Override
        public void onLoadError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData,
                                IOException error, boolean wasCanceled) {
            if (error.getCause() instanceof OutOfMemoryError) {
                presenter.prepareMediaSource(ExoPlaybackException.createForSource(error));
            }
        }
    };

    /**
     * Unwraps the argument item again on every call and returns its file's absolute path.
     */
    String getFilePath() {
        return ((ExplorerItem) Parcels.unwrap(getArguments().getParcelable(Key.VIDEO_FILE)))
                .getFileEntity().getAbsolutePath();
    }

    /**
     * Visibility changes act only once the fragment is resumed; before that, onResume reads the
     * hint itself. Becoming visible reruns onResume, which passes true to setPlayWhenReady, and
     * becoming hidden pauses playback.
     */
    @Override public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(!isResumed()){
            return;
        }

        if (isVisibleToUser) {
            onResume();
        } else {
            presenter.setPlayWhenReady(false);
        }

    }

    /**
     * Builds a presenter for the argument item. Its renderers factory prefers extension renderers
     * over the platform decoders, and the static bandwidth meter is shared with it.
     */
    public VideoViewerPresenter createPresenter() {
        ExplorerItem explorerItem = Parcels.unwrap(getArguments().getParcelable(Key.VIDEO_FILE));

        final DefaultRenderersFactory renderersFactory =
                new DefaultRenderersFactory(getContext(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

        return new VideoViewerPresenter(explorerItem, getContext(), renderersFactory, bandwidthMeter);
    }

    @Override protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override public void onViewCreated(final View view,
                                        final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before preparePlayer runs, because createMediaSource uses it; true attaches
        // the bandwidth meter.
        dataSourceFactory = buildDataSourceFactory(true);

        // A tap on the page root toggles between hidden and shown system bars.
        view.setOnClickListener(v -> {
            if (isFullScreen()) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        });

        // Showing the player controls brings the system bars back, and hiding the controls goes
        // full screen again.
        simpleExoPlayerView.setControllerVisibilityListener(this::onControllerVisibilityChanged);

        // All touches on the player view go through onPlayerTouch, which consumes them.
        simpleExoPlayerView.setOnTouchListener(this::onPlayerTouch);

        simpleExoPlayerView.requestFocus();

        simpleExoPlayerView.setKeepScreenOn(true);

        audioManager =
                (AudioManager) getContext()
                        .getSystemService(Context.AUDIO_SERVICE);

        headsetReceiver = createHeadsetReceiver();

        // Registered on the activity and paired with unregisterReceiver in onDestroyView.
        // ACTION_AUDIO_BECOMING_NOISY is broadcast when audio is about to leave headphones for the
        // speaker.
        getActivity()
                .registerReceiver(headsetReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));

        // Unchecked cast, so the host must be a FullscreenActivity; onDestroyView removes this
        // listener again.
        FullscreenActivity fullscreenActivity = (FullscreenActivity) getActivity();
        fullscreenActivity.addSystemUiListener(this);

        // Once the first nonzero insets arrive, moves the position controls and the error panel
        // away from the system bars.
        applyWindowInsets(getView(), exoPositionLayout, errorContainer);

        // The delegate reports back through onRetry, which tells the presenter that the user came
        // back from an external player.
        playerDelegate = new VideoPlayerDelegate(this, this::onRetry);

        // Lists every ExternalVideoApp constant. showExternalPlayersInfo makes the list visible
        // only when no installed player is found.
        ExternalVideoAppAdapter externalVideoAppAdapter = new ExternalVideoAppAdapter(this::onExternalAppSelected);
        externalVideoAppAdapter.replaceItems(Arrays.asList(ExternalVideoApp.values()));
        externalPlayersList.setAdapter(externalVideoAppAdapter);
        externalPlayersList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void onRetry() {
        presenter.onReturnFromExternalPlayer();
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the adapter's Kotlin-style callback.
     */
    private Unit onExternalAppSelected(ExternalVideoApp externalVideoApp) {
        playerDelegate.openWithApp(externalVideoApp);
        return Unit.INSTANCE;
    }

    /**
     * Ignored while no player is attached, for example after showError has detached it, so
     * controller changes then do not toggle full screen.
     */
    private void onControllerVisibilityChanged(int visibility) {
        if (simpleExoPlayerView != null && simpleExoPlayerView.getPlayer() != null) {
            if (visibility == View.VISIBLE) {
                exitFullScreen();
            } else {
                enterFullScreen();
            }
        }
    }

    /**
     * The effect is that the controller toggles when the finger lifts rather than when it lands,
     * and MOVE events are consumed as well.
     */
    private boolean onPlayerTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Re-dispatch the up event to the player view as a down event.
            event.setAction(MotionEvent.ACTION_DOWN);
            simpleExoPlayerView.onTouchEvent(event);
        }
        // We return true, to swallow also DOWN event.
        return true;
    }

    /**
     * Plays only when this page is the visible one; a resumed page that is off screen stays
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();

        presenter.setPlayWhenReady(getUserVisibleHint());
    }

    /**
     * Saves the window index and position only while a player is attached. After releasePlayer
     * nothing is stored, and restoreState then skips the restore.
     */
    @Override public void onSaveInstanceState(final Bundle bundle) {
        final Player player = simpleExoPlayerView.getPlayer();
        if (player != null) {
            bundle.putInt(Key.VIDEO_WINDOW_INDEX, player.getCurrentWindowIndex());
            bundle.putLong(Key.VIDEO_POSITION, player.getCurrentPosition());
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * The window index key decides whether to restore. The position is read with it because both
     * are written together in onSaveInstanceState.
     */
    @Override protected void restoreState(final Bundle bundle) {
        super.restoreState(bundle);
        if (bundle.containsKey(Key.VIDEO_WINDOW_INDEX)) {
            presenter.restorePosition(
                    new VideoViewerPresenter.PlaybackPosition(bundle.getInt(Key.VIDEO_WINDOW_INDEX),
                            bundle.getLong(Key.VIDEO_POSITION)));
        }
    }

    /**
     * Only a page whose hint marks it as visible pauses the player here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            presenter.setPlayWhenReady(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Undoes the setup done in onViewCreated and showContent. It detaches the player, gives up
     * audio focus, unregisters the headset receiver, and removes the key listener and the system
     * UI listener. The casts require the host to be both a SupportedFileActivity and a
     * FullscreenActivity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
        audioManager.abandonAudioFocus(this);
        if (headsetReceiver != null) {
            getActivity().unregisterReceiver(headsetReceiver);
        }
        ((SupportedFileActivity) getActivity()).removeKeyListener((View.OnKeyListener) this);
        FullscreenActivity fullscreenActivity = (FullscreenActivity) getActivity();
        fullscreenActivity.removeSystemUiListener(this);
    }

    /**
     * The focus change code is passed to the presenter unchanged and is also logged.
     */
    @Override
    public void onAudioFocusChange(final int focusChange) {
        logger.debug("AudioFocusChange: {}", focusChange);
        presenter.onAudioFocusChanged(focusChange);
    }

    /**
     * A visibility of 0 means no system UI flags are set, so the bars are showing again; the
     * player controls are shown with them.
     */
    @Override
    public void onSystemUiVisibilityChange(final int visibility) {
        if (visibility == 0) {
            simpleExoPlayerView.showController();
        }
    }

    /**
     * Active only between showContent and hideContent or onDestroyView. Any key first reveals the
     * controller. The headset hook button toggles playback through the presenter and is consumed;
     * other keys go to the PlayerView's media key handling, whose result tells whether the key was
     * consumed. Returns false once the views are unbound.
     */
    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        if (simpleExoPlayerView == null) {
            return false;
        }
        simpleExoPlayerView.showController();
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
            presenter.togglePlayback();
            return true;
        } else {
            return simpleExoPlayerView.dispatchMediaKeyEvent(keyEvent);
        }
    }

    /**
     * True attaches the shared meter to both the default and the HTTP factory. False builds both
     * without a meter, which is what the DASH and SmoothStreaming manifest loaders get in
     * createMediaSource.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDefaultDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
    }

    private DataSource.Factory buildDefaultDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(getContext(), bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    private DataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // The user agent is made by ExoPlayer's Util.getUserAgent from the app name string.
        return new DefaultHttpDataSourceFactory(Util.getUserAgent(getContext(), getString(R.string.app_name)), bandwidthMeter);
    }

    /**
     * Null or empty actions are ignored, and only the becoming-noisy broadcast pauses playback.
     */
    private BroadcastReceiver createHeadsetReceiver() {
        return new BroadcastReceiver() {
            @Override public void onReceive(final Context context, final Intent intent) {
                final String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {

                    if (action.equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                        logger.debug("Player is paused by unplug headset");
                        presenter.pausePlayback();
                    }
                }
            }
        };
    }

    /**
     * Detaches the player from the player view.
     */
    private void releasePlayer() {
        logger.debug("releasePlayer");
        if (simpleExoPlayerView != null) {
            simpleExoPlayerView.setPlayer(null);
        }
    }

    /**
     * Starts from the generic error text. Only renderer errors get a newline plus a specific
     * reason, chosen from the cause. For example, a renderer error caused by ErrorCodeException(2)
     * gives the generic line, a newline, then the unsupported-video text. Source errors and other
     * error types show only the generic line.
     */
    private void showPlaybackError(final ExoPlaybackException error) {
        StringBuilder errorString = new StringBuilder(getString(R.string.error_unexpected));
        if (error.type == ExoPlaybackException.TYPE_RENDERER) {
            errorString.append('\n');
            Exception cause = error.getRendererException();
            if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
                MediaCodecRenderer.DecoderInitializationException decoderInitializationException =
                        (MediaCodecRenderer.DecoderInitializationException) cause;
                // A null codecInfo means no decoder was chosen at all, so the message says why
                // none was found. A non-null one means a decoder was chosen but failed to start.
                if (decoderInitializationException.codecInfo == null) {
                    if (decoderInitializationException.getCause() instanceof MediaCodecUtil.DecoderQueryException) {
                        errorString.append(getString(R.string.error_querying_decoders));
                    } else if (decoderInitializationException.secureDecoderRequired) {
                        errorString.append(getString(R.string.error_no_secure_decoder,
                                decoderInitializationException.mimeType));
                    } else {
                        errorString.append(getString(R.string.error_no_decoder,
                                decoderInitializationException.mimeType));
                    }
                } else {
                    errorString
                            .append(getString(R.string.error_instantiating_decoder));
                }
            } else if (cause instanceof ErrorCodeException) {
                int errorCode = ((ErrorCodeException) cause).getErrorCode();
                switch (errorCode) {
                    case 1:
                        errorString.append(getString(R.string.error_unsupported_audio));
                        break;
                    case 2:
                        errorString.append(getString(R.string.error_unsupported_video));
                        break;
                }
            }
        }
        errorContainer.setVisibility(View.VISIBLE);
        errorText.setText(errorString.toString());
    }

    /**
     * Walks the whole cause chain of a source error, so a BehindLiveWindowException wrapped in
     * other exceptions still counts. Errors of any other type never count.
     */
    private boolean isBehindLiveWindow(final ExoPlaybackException error) {
        if (error.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }
        Throwable cause = error.getSourceException();
        while (cause != null) {
            if (cause instanceof BehindLiveWindowException) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }

    /**
     * Chooses the source from the URI alone through Util.inferContentType, with no extension
     * override. For example, a URI ending in .m3u8 gives an HLS source, and a plain .mp4 file
     * falls into TYPE_OTHER. For DASH and SmoothStreaming, chunks load through the metered factory
     * and manifests through an unmetered one.
     */
    private MediaSource createMediaSource(ExplorerItem explorerItem) {
        Uri uri = explorerItem.getFileEntity().getFullPath();
        switch (Util.inferContentType(uri, null)) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(dataSourceFactory),
                        buildDataSourceFactory(false)).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                // Progressive files are read with MediaExtractorOptions set as the extractors
                // factory in place of ExoPlayer's default one.
                final MediaExtractorOptions options = new MediaExtractorOptions();
                options.setMode(1);
                options.setFlags(1);
                return new ProgressiveMediaSource.Factory(dataSourceFactory).setExtractorsFactory(options)
                        .createMediaSource(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + Util.inferContentType(uri, null));
        }
    }

    /**
     * False whenever the host is not a FullscreenActivity. In that case a tap always calls
     * enterFullScreen, which only logs a warning.
     */
    private boolean isFullScreen() {
        return getActivity() instanceof FullscreenActivity
                && ((FullscreenActivity) getActivity()).isSystemUiHidden();
    }

    private void enterFullScreen() {
        Activity activity = getActivity();
        if (activity instanceof FullscreenActivity) {
            ((FullscreenActivity) activity).hideSystemUi();
        } else {
            logger.warn("Cannot enable full screen mode, activity: {}", activity);
        }
    }

    private void exitFullScreen() {
        Activity activity = getActivity();
        if (activity instanceof FullscreenActivity) {
            ((FullscreenActivity) activity).showSystemUi();
        } else {
            logger.warn("Cannot disable full screen mode, activity: {}", activity);
        }
    }

    /**
     * Installs the insets listener and then requests a dispatch, so the listener fires even if
     * insets were already delivered before it was set.
     */
    private void applyWindowInsets(final View topView, final View... views) {
        AndroidUtils.setOnApplyWindowInsetsListener(topView,
                (v, insets) -> applyInsetMargins(views, topView, v, insets));
        ViewCompat.requestApplyInsets(topView);
    }

    /**
     * Adds the system window insets to the margins of the given views, then removes the insets listener.
     */
    private static WindowInsetsCompat applyInsetMargins(View[] views, View topView, View view,
                                                        WindowInsetsCompat insets) {
        int bottomInset = insets.getSystemWindowInsetBottom();
        int leftInset = insets.getSystemWindowInsetLeft();
        int rightInset = insets.getSystemWindowInsetRight();
        // When all three insets are zero, margins are left alone and the listener stays, so a
        // later dispatch with real insets still applies. The top inset is never added.
        if (bottomInset > 0 || leftInset > 0 || rightInset > 0) {
            for (View marginView : views) {
                if (marginView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams =
                            (ViewGroup.MarginLayoutParams) marginView.getLayoutParams();
                    // Adds each inset to the existing margin; for example, a 16px bottom margin
                    // with a 48px bottom inset becomes 64px.
                    layoutParams.setMargins(layoutParams.leftMargin + leftInset, layoutParams.topMargin,
                            layoutParams.rightMargin + rightInset,
                            layoutParams.bottomMargin + bottomInset);
                    marginView.requestLayout();
                    // Removing the listener once margins have been applied keeps a later dispatch
                    // from adding the insets a second time.
                    AndroidUtils.setOnApplyWindowInsetsListener(topView, null);
                }
            }
        }
        return insets;
    }

    /**
     * Builds the source for the item and delivers its events to eventListener on handler's thread.
     * The player is prepared with resetPosition true and resetState false, so playback starts from
     * the default position.
     */
    @Override public void preparePlayer(SimpleExoPlayer player,
                                        ExplorerItem explorerItem) {
        logger.debug("preparePlayer");
        MediaSource mediaSource = createMediaSource(explorerItem);
        mediaSource.addEventListener(handler, eventListener);
        player.prepare(mediaSource, true, false);
    }

    /**
     * Each call requests music-stream audio focus and adds the key listener. On the first attach,
     * when the view has no player, it binds the player and hides the progress and error views. It
     * then resumes only if focus was granted and either playWhenReady or shouldResume is true.
     * When a player is already attached, shouldResume alone resumes, whatever the focus result
     * was.
     */
    @Override
    public void showContent(SimpleExoPlayer player, boolean playWhenReady, boolean shouldResume) {
        // Leaves full screen while the controls are showing, so the system bars and the controls
        // appear together.
        if (simpleExoPlayerView.isControllerVisible() && isFullScreen()) {
            exitFullScreen();
        }
        getHostActivity().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.half_transparent));
        int focusRequestResult =
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
        SupportedFileActivity supportedFileActivity = (SupportedFileActivity) getActivity();
        // Removed again in hideContent and onDestroyView.
        supportedFileActivity.addKeyListener(this);

        simpleExoPlayerView.setVisibility(View.VISIBLE);
        if (simpleExoPlayerView.getPlayer() == null) {
            logger.debug("needNewPlayer");
            simpleExoPlayerView.setPlayer(player);
            simpleExoPlayerView.setVisibility(View.VISIBLE);
            hideProgressBar();
            // Example: playWhenReady false, shouldResume true and focus granted resumes playback;
            // with focus denied, nothing resumes on this path.
            if (playWhenReady && focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ||
                    shouldResume && focusRequestResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                presenter.resumePlayback();
            }
            errorContainer.setVisibility(View.GONE);
        } else if (shouldResume) {
            presenter.resumePlayback();
        }
    }

    /**
     * Detaches the player and stops handling keys. Audio focus and the headset receiver stay in
     * place until onDestroyView.
     */
    @Override public void hideContent() {
        releasePlayer();
        ((SupportedFileActivity) getActivity()).removeKeyListener((View.OnKeyListener) this);
    }

    /**
     * Hides the player and its controls, then shows the error panel with the formatted message. It
     * leaves full screen so the panel and the bars are visible. Detaching the player makes the
     * next showContent count as a first attach.
     */
    @Override
    public void showError(ExoPlaybackException error) {
        simpleExoPlayerView.setVisibility(View.GONE);
        simpleExoPlayerView.hideController();

        hideProgressBar();
        showPlaybackError(error);
        exitFullScreen();
        releasePlayer();
    }

    @Override public void showImageUri(Uri imageUri) {
        playerDelegate.showImageUri(imageUri);
    }

    /**
     * Recovers only from a behind-live-window error. With shouldResume, the attached player is
     * shown again with playWhenReady true; otherwise the source is rebuilt and prepared. Any other
     * error just reveals the error panel without changing its text.
     */
    @Override
    public void tryRestorePlaying(SimpleExoPlayer player,
                                  ExoPlaybackException error, ExplorerItem explorerItem, boolean shouldResume) {
        if (isBehindLiveWindow(error)) {
            logger.debug("clearResumePosition onError");
            if (shouldResume) {
                showContent(player, true, false);
            } else {
                preparePlayer(player, explorerItem);
            }
        } else {
            errorContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the resource as the page background and colors both error texts with
     * ColorUtils.invertColor applied to that color. Does nothing once the view is gone.
     */
    @Override public void changeBackground(int backgroundResId) {
        View layout = getView();
        if (layout != null) {
            Context context = getContext();
            int colorInt = ContextCompat.getColor(context, backgroundResId);
            layout.setBackgroundResource(backgroundResId);
            colorInt = ColorUtils.invertColor(colorInt);
            errorText.setTextColor(colorInt);
            errorSubtext.setTextColor(colorInt);
        }
    }

    @Override public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override public void closeScreen() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            logger.warn("Cannot close screen, activity is null");
        }
    }

    /**
     * The number of installed apps that can open the URI picks the layout. With none, the built-in
     * app list and a not-installed message show and the open-in button hides. With exactly one,
     * the subtext names that app next to the button. With two or more, only the button shows.
     */
    @Override public void showExternalPlayersInfo(Uri uri) {
        List<Intent> externalPlayers = AndroidUtils.getVideoViewerApps(getContext(), uri);

        logger.debug("show external players info: {}", externalPlayers);

        switch (externalPlayers.size()) {
            case 0:
                errorSubtext.setText(R.string.error_no_video_player_installed);
                AndroidUtils.setVisible(true, externalPlayersList, errorSubtext);
                AndroidUtils.setVisible(false, openInButton);
                break;
            case 1:
                Intent intent = externalPlayers.get(0);
                // The label comes from the package of the single matching intent.
                final CharSequence appLabel = AndroidUtils.getAppLabel(getContext(),
                        intent.getPackage());

                errorSubtext.setText(getString(R.string.error_try_to_open_in, appLabel));
                AndroidUtils.setVisible(true, openInButton, errorSubtext);
                AndroidUtils.setVisible(false, externalPlayersList);
                break;
            default: //more than one
                AndroidUtils.setVisible(true, openInButton);
                AndroidUtils.setVisible(false, errorSubtext, externalPlayersList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for the delegate's request codes are only logged; all other results go to the
        // default handling.
        if (playerDelegate.handleActivityResult(requestCode)) {
            logger.debug("From external player, result: {}, data: {}", resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called through the binding's debouncing click listener, and asks the presenter for the video
     * player chooser dialog.
     */
    @OnClick(R.id.video_viewer_open_in)
    public void onOpenInClicked() {
        presenter.showVideoPlayersDialog();
        logger.debug("onOpenInClicked()");
    }
}
