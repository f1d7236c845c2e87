/*
 * Exercises two interactors that work on the phone's own storage, using the app's graph. The first
 * test writes a noisy JPEG and asks the image reducer to shrink it below a quarter of its size.
 * The second registers a removable storage volume and checks how the SD-card interactor maps files
 * and document-tree URIs onto that volume's directory.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The interactors on the phone's own storage, from the app's graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LocalInteractorsTest {

    @Test
    public void anOversizeImageIsShrunkBelowTheLimitForSharing() throws Exception {
        File image = new File(Files.createTempDirectory("photos").toFile(), "IMG_1.jpg");
        // Seeded random colours on every fourth pixel make a JPEG that stays large at quality 100
        // and is the same on every run.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Random random = new Random(1);
        for (int x = 0; x < 800; x += 4) {
            for (int y = 0; y < 600; y += 4) {
                bitmap.setPixel(x, y, random.nextInt());
            }
        }
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // A quarter of the original size forces the reducer to actually shrink the image.
        long limit = image.length() / 4;
        // The app builds it from the graph's LocalFileManager for the sharing screens
        ReduceImageInteractor reducer = new ReduceImageInteractor(AppGraph.get(LocalFileManager.class));

        // Wraps the file as a FILE item. The reducer emits a single reduced item.
        ExplorerItem reduced = reducer.reduceImage(new ExplorerItem(ExplorerItem.Type.FILE, new FileEntity(image), null),
                limit).toBlocking().single();

        File result = new File(reduced.getFileEntity().getAbsolutePath());
        // The result must be non-empty and within the limit. It is written to a reduced_images
        // folder, and the original file stays in place.
        assertTrue(result.length() > 0 && result.length() <= limit);
        assertTrue(result.getParentFile().getName().equals("reduced_images"));
        assertTrue(image.exists());
    }

    @Test
    public void aRemovableCardIsFoundAndTreeUrisAndFilesMapOntoIt() throws Exception {
        // The graph keeps the context of the app's first start in this process
        Context context = AppGraph.get(Context.class);
        File card = Files.createTempDirectory("1234-ABCD").toFile();
        // The volume is registered as removable, non-primary and mounted, with fsUuid "1234-ABCD".
        // That is the id the tree URIs below use.
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(
                new StorageVolumeBuilder("public:1", card, "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsRemovable(true).setIsPrimary(false).setFsUuid("1234-ABCD").build());
        SdCardInteractor sdCard = AppGraph.get(SdCardInteractor.class);

        // A file under the card maps to the card's directory. A path outside every card gets null
        // and is not treated as on the card.
        assertEquals(card.getPath(), sdCard.getMountRoot(new File(card, "DCIM/IMG_1.jpg")));
        assertTrue(sdCard.isOnSdCard(new File(card, "DCIM")));
        assertFalse(sdCard.isOnSdCard(context.getFilesDir()));
        assertNull(sdCard.getMountRoot(context.getFilesDir()));

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-ABCD:DCIM/Camera/");
        // The volume id before the colon selects the card, and the part after it is appended
        // without its trailing slash.
        assertEquals(card.getPath() + "/DCIM/Camera", sdCard.getPathFromUri(tree));
        Uri unknown = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "9999-0000:DCIM");
        // A volume id that matches no card maps to "/".
        assertEquals("/", sdCard.getPathFromUri(unknown));
    }
}
