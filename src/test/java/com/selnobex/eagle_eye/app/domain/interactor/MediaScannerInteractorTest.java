/*
 * Writes a handful of files into the phone's external storage directory and finds the VIRTUAL
 * photo-library volume among the local volumes. It then starts a media scan and lists that library
 * through the explorer's files interactor. The scan runs asynchronously, so the test polls the
 * root listing until it matches. It then lists the Camera folder through the id of the folder's
 * own item.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Environment;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListDto;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListRequestDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The phone's photo library: the media scan (as MediaScannerWorker runs it) finds the images on
 * the phone's storage, and the explorer's FilesInteractor lists them by folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class MediaScannerInteractorTest {

    @Test
    public void theScanGroupsThePhonesImagesByFolderAndTheLibraryListsThem() throws Exception {
        File phone = Environment.getExternalStorageDirectory();
        // Two camera images, a picture in another folder, an image at the storage root, and a text
        // file that must not show up. Each file holds 16 zero bytes.
        for (String path : new String[]{"DCIM/Camera/IMG_1.jpg", "DCIM/Camera/IMG_2.dng", "Pictures/p.png",
                "top.jpg", "Documents/notes.txt"}) {
            File file = new File(phone, path);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[16]);
        }
        OpenableSource photos = null;
        // Keeps the last VIRTUAL volume if there are several.
        for (OpenableSource volume : AppGraph.get(LocalDeviceStateModel.class).getLocalFileStorage().getVolumes()) {
            if (volume.getType() == OpenableSource.Type.VIRTUAL) {
                photos = volume;
            }
        }
        assertNotNull(photos);
        FilesInteractor files = AppGraph.get(FilesInteractor.class);
        // An effectively final copy, because photos is reassigned in the loop and cannot be
        // captured by the lambda below.
        OpenableSource library = photos;

        AppGraph.get(MediaScannerInteractor.class).startScan();
        // A folder for each folder of images; the storage's own root is "Internal storage"; no text file
        Set<String> folders = new TreeSet<>(List.of("Camera", "Pictures", "Internal storage"));
        // The listing stays incomplete until the scan finishes, so the test retries until the set
        // of names matches.
        waitUntil(() -> folders.equals(names(list(files, library, library.getAbsolutePath(), new FileEntity(library)))));
        FileListDto root = list(files, library, library.getAbsolutePath(), new FileEntity(library));
        // get() throws if no Camera folder is listed.
        ExplorerItem camera = root.getExplorerItems().stream()
                .filter(item -> item.getFileEntity().getName().equals("Camera")).findFirst().get();
        // Listing by the folder item's id must return both images, including the DNG.
        assertEquals(new TreeSet<>(List.of("IMG_1.jpg", "IMG_2.dng")),
                names(list(files, library, camera.getFileEntity().getId(), camera.getFileEntity())));
    }

    /**
     * Builds a listing request for an id and entity, and blocks for the first result.
     */
    private static FileListDto list(FilesInteractor files, OpenableSource source, String id, FileEntity entity) {
        return files.listFiles(new FileListRequestDto.Builder().source(source).id(id).requestedFileEntity(entity)
                .build()).toBlocking().first();
    }

    /**
     * A sorted set makes the comparison ignore listing order.
     */
    private static Set<String> names(FileListDto listing) {
        List<String> names = new ArrayList<>();
        for (ExplorerItem item : listing.getExplorerItems()) {
            names.add(item.getFileEntity().getName());
        }
        return new TreeSet<>(names);
    }
}
