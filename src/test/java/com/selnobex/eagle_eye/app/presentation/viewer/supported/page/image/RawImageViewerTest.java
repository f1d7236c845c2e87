package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerScreens;
import com.selnobex.eagle_eye.app.presentation.viewer.supported.SupportedFileActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * RAW photos of the device stand-in in the supported viewer: fetched into the app's cache, decoded
 * by the RAW decoder queue (LibRaw) and shown through the app's GlideRawImage loader. Real image
 * decoding (native graphics), so that a file the decoder cannot read fails as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RawImageViewerTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
    }

    @Test
    public void rawPhotoShowsThroughTheRawDecoderAndAnUnreadableOneAsNotSupported() throws Exception {
        start.startDevice();
        // A camera RAW file whose picture the decoder reads (its embedded JPEG)
        ViewerScreens.writeJpeg(new File(start.root, "internal/shot.nef"), 64, 48);
        ImageViewerFragment page = open("shot.nef");
        waitUntil(() -> page.imageView.isReady());
        // The fetched RAW file and the picture decoded from it, both in the app's cache
        File cache = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "cache");
        assertEquals(2, cache.list().length);
        assertEquals(1, Arrays.stream(cache.list()).filter(name -> name.endsWith(".nef")).count());

        // One the decoder cannot read: the page offers another app instead
        Files.write(new File(start.root, "internal/broken.cr2").toPath(), new byte[512]);
        ImageViewerFragment broken = open("broken.cr2");
        waitUntil(() -> broken.imageNotSupportedView.isShown() && !broken.imageView.hasImage());
    }

    private static ImageViewerFragment open(String name) throws Exception {
        SupportedFileActivity viewer = ViewerScreens.openFromExplorer(name, SupportedFileActivity.class).get();
        return ViewerScreens.fragment(viewer, ImageViewerFragment.class);
    }
}
