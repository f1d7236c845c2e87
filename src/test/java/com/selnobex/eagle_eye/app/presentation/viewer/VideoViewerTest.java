/*
 * Opens clip.mp4 from the test device in SupportedFileActivity and checks VideoViewerFragment's
 * player and its open-in path. The first test reads the ExoPlayer out of the fragment's presenter
 * by reflection and checks the media URI, the controller and playWhenReady before and after a
 * noisy broadcast. The second registers two external video apps and follows the open-in button to
 * the chooser it starts. Each test gets a fresh device with the clip written before the explorer
 * lists it.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.field;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.fragment;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.nextStarted;
import static com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens.openFromExplorer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video.VideoViewerFragment;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The video page of the supported viewer on a clip of the device stand-in. No video encoder is at
 * hand, so the clip is not playable: the tests check what the player is handed, the pause on
 * "audio becoming noisy", and the offer of external players that a clip the player cannot play gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class VideoViewerTest {

    private final ExplorerStart start = new ExplorerStart();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startDevice() throws Exception {
        start.startDevice();
        // 64 zero bytes under the device's internal folder: the explorer lists the file by its
        // .mp4 name, but a player has nothing it can decode.
        Files.write(new File(start.root, "internal/clip.mp4").toPath(), new byte[64]);
    }

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    /**
     * Going through the explorer tap means the viewer gets the intent the app itself builds; the
     * page is then waited for until it is added with its view.
     */
    private VideoViewerFragment openClip() throws Exception {
        SupportedFileActivity viewer = openFromExplorer("clip.mp4", SupportedFileActivity.class).get();
        return fragment(viewer, VideoViewerFragment.class);
    }

    @Test
    public void playerGetsTheClipWithControlsAndPausesWhenAudioBecomesNoisy() throws Exception {
        VideoViewerFragment page = openClip();
        // presenter and player are private fields, read by name up the class hierarchy. The cast
        // fails if the presenter holds another player type.
        SimpleExoPlayer player = (SimpleExoPlayer) field(field(page, "presenter"), "player");
        // The media item is set some time after the page opens, so the test polls for it before
        // reading its URI.
        waitUntil(() -> player.getCurrentMediaItem() != null);
        String uri = player.getCurrentMediaItem().playbackProperties.uri.toString();
        // The clip must be streamed over http from the local device server, not read from a file
        // path. The URI doubles as the failure message.
        assertTrue(uri, uri.startsWith("http://127.0.0.1:") && uri.endsWith("/clip.mp4"));
        PlayerView playerView = page.getView().findViewById(R.id.video_viewer_player_view);
        assertTrue(playerView.getUseController());
        // playWhenReady must start true, so the noisy broadcast below has something to turn off.
        assertTrue(player.getPlayWhenReady());

        // Headphones unplugged
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        // The broadcast reaches its receiver only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.getPlayWhenReady());
    }

    @Test
    public void clipThePlayerCannotPlayIsOfferedToExternalPlayersThroughAChooser() throws Exception {
        // Two apps that declare video playback; the assertions below check the chooser and the
        // intent it wraps, not which app the user would pick.
        addVideoApp("com.example.player1");
        addVideoApp("com.example.player2");
        VideoViewerFragment page = openClip();
        View openIn = page.getView().findViewById(R.id.video_viewer_open_in);
        // The button appears only after the player gives up on the clip, which happens
        // asynchronously.
        waitUntil(() -> openIn.isShown());
        openIn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual VIEW intent in EXTRA_INTENT. Its data is checked by
        // suffix because host and port depend on the device server started for the test.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/clip.mp4"));
    }

    private void addVideoApp(String packageName) {
        ComponentName player = new ComponentName(packageName, packageName + ".PlayerActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        // As players declare it: any video by type, and videos streamed over http
        for (String scheme : new String[] {null, "http"}) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (scheme != null) {
                filter.addDataScheme(scheme);
            }
            try {
                filter.addDataType("video/*");
            } catch (IntentFilter.MalformedMimeTypeException e) {
                // A malformed type would be a setup mistake, so it fails the test rather than
                // being declared by the method.
                throw new AssertionError(e);
            }
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
        }
    }
}
