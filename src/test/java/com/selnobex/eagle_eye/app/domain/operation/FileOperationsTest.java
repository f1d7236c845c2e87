package com.selnobex.eagle_eye.app.domain.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static com.selnobex.eagle_eye.app.domain.operation.FileTestSupport.field;
import static com.selnobex.eagle_eye.app.domain.operation.FileTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.media.ExifInterface;
import android.os.Environment;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.usb.USBDetachedReceiver;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.FileListDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.MergeFilesStrategy;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.MergeFilesResponse;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.MergeDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.MainFileOperationService;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The file operations as the app runs them: the device connected in IP mode to the device
 * stand-in, folders listed through the explorer's FilesInteractor, operations handed to the
 * app's FileOperationsModel and run by the operation service's handlers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class FileOperationsTest {

    private File root;
    /**
     * Robolectric's external storage directory, used as the phone side of each transfer.
     */
    private File phone;
    private String address;
    private HummingBirdDeviceStateModel device;
    private FileOperationsModel operations;
    private FileTestSupport files;
    /**
     * Not final, because the ingest test replaces it and stop() must destroy whichever service is
     * current.
     */
    private ServiceController<MainFileOperationService> service;

    @Before
    public void start() throws Exception {
        root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        new File(root, "external/usb1").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        int port = DeviceStandIn.start(root);

        USBDetachedReceiver receiver = new USBDetachedReceiver();
        // Injecting a receiver and reading its private deviceState field gives the device model
        // that the component injects.
        ComponentHolder.getAppComponent().inject(receiver);
        Field deviceState = USBDetachedReceiver.class.getDeclaredField("deviceState");
        deviceState.setAccessible(true);
        device = (HummingBirdDeviceStateModel) deviceState.get(receiver);
        address = "127.0.0.1:" + port;
        // Volumes are published after the connection completes, so the next line waits for both of
        // them before any test lists them.
        device.fakeConnect(address);
        // folder() asserts that its volume exists, so a test started before both volumes appear
        // would fail.
        waitUntil(() -> volume("internal") != null && volume("usb1") != null);

        // The same model the UI component hands out, so operations and merge requests go through
        // the app's own channels.
        operations = ComponentHolder.getUiComponent().fileOperationsModel();
        files = new FileTestSupport();

        // FileOperationServiceRunner starts this service on each change of the operation list
        service = Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
        phone = Environment.getExternalStorageDirectory();
    }

    @After
    public void stop() {
        service.destroy();
        device.disconnect();
        DeviceStandIn.stop();
    }

    @Test
    public void copyFromThePhoneToTheDeviceAndBack() throws Exception {
        write(new File(phone, "DCIM/a.jpg"), "photo-a");
        ExplorerItem phoneFolder = folder(phone.getName(), "DCIM");
        ExplorerItem deviceFolder = folder("internal");

        FileOperation upload = run(FileOperation.Type.COPY, item(phoneFolder, "a.jpg"), deviceFolder);
        assertEquals(FileOperation.State.DONE, upload.getState());
        assertEquals("photo-a", read(new File(root, "internal/a.jpg")));

        // The listing of the device folder shows the uploaded file
        ExplorerItem uploaded = item(deviceFolder, "a.jpg");
        // "photo-a" is 7 bytes of UTF-8, so the listing reports the size the server now has.
        assertEquals(7L, uploaded.getFileEntity().getSize());

        // The phone copy is removed first, so the move back finds no file of the same name and
        // raises no conflict prompt that nothing would answer.
        new File(phone, "DCIM/a.jpg").delete();
        // A MOVE to the phone must both write the local file and delete the device file, as the
        // two checks below assert.
        FileOperation download = run(FileOperation.Type.MOVE, uploaded, folder(phone.getName(), "DCIM"));
        assertEquals(FileOperation.State.DONE, download.getState());
        assertEquals("photo-a", read(new File(phone, "DCIM/a.jpg")));
        assertFalse(new File(root, "internal/a.jpg").exists());
    }

    @Test
    public void volumeToVolumeMovesOnTheServerWithinASourceAndCopiesAcrossWithNameConflicts() throws Exception {
        write(new File(root, "internal/Trip/b.jpg"), "photo-b");
        new File(root, "internal/Archive").mkdirs();
        // The file key, an inode-like identity where the file system provides one, is read before
        // the move and compared after it.
        Object fileKey = fileKey(new File(root, "internal/Trip/b.jpg"));

        // Within one source the server moves the folder: the file itself is kept
        run(FileOperation.Type.MOVE, item(folder("internal"), "Trip"), folder("internal", "Archive"));
        assertEquals("photo-b", read(new File(root, "internal/Archive/Trip/b.jpg")));
        assertFalse(new File(root, "internal/Trip").exists());
        // An equal key shows the file was renamed in place by the server, not copied and deleted.
        assertEquals(fileKey, fileKey(new File(root, "internal/Archive/Trip/b.jpg")));

        // Across sources the folder is copied
        ExplorerItem trip = folder("internal", "Archive", "Trip");
        // Copying to the usb1 volume is a move across sources, so the folder is copied.
        assertEquals(FileOperation.State.DONE, run(FileOperation.Type.COPY, trip, folder("usb1")).getState());
        assertEquals("photo-b", read(new File(root, "external/usb1/Trip/b.jpg")));

        // Copied again: the folder is merged into (replace) and the file is kept beside the old one
        answerConflicts(MergeFilesStrategy.REPLACE, MergeFilesStrategy.KEEP_BOTH);
        assertEquals(FileOperation.State.DONE, run(FileOperation.Type.COPY, trip, folder("usb1")).getState());
        // KEEP_BOTH writes the second copy under the name "b (1).jpg" beside the first.
        assertEquals("photo-b", read(new File(root, "external/usb1/Trip/b (1).jpg")));

        // A move across sources is a copy and a delete
        run(FileOperation.Type.MOVE, item(folder("usb1", "Trip"), "b (1).jpg"), folder("internal"));
        assertEquals("photo-b", read(new File(root, "internal/b (1).jpg")));
        assertFalse(new File(root, "external/usb1/Trip/b (1).jpg").exists());
        // Only the copy in usb1 was moved, and the original under Archive is untouched.
        assertTrue(new File(root, "internal/Archive/Trip/b.jpg").exists());
    }

    @Test
    public void cancelledCopyLeavesTheTargetAndReplaceOverwritesIt() throws Exception {
        write(new File(phone, "c.txt"), "new");
        // The same name on both sides forces a merge request when the copy runs.
        write(new File(root, "internal/c.txt"), "old");
        List<MergeFilesRequest> asked = new ArrayList<>();
        // The subscription records each merge request, so the test can read the request's source
        // file and answer it by hand.
        operations.observerMergeFilesRequests().subscribe(asked::add);

        // start() does not wait, because the copy stays pending until its conflict is answered.
        FileOperation copy = start(FileOperation.Type.COPY, item(folder(phone.getName()), "c.txt"), folder("internal"));
        waitUntil(() -> asked.size() == 1);
        operations.requestCancelOperation(copy);
        waitUntil(copy::isCancelled);
        // The answer arrives after the cancel, and even though it says REPLACE, the target must
        // keep its old content.
        conflicts().onMergeResponse(new MergeFilesResponse(copy.getId(), asked.get(0).getSourceFile(), MergeFilesStrategy.REPLACE, false));
        // A fixed pause, because there is no event that marks "nothing was written"; a late write
        // would show up in the check below.
        Thread.sleep(300);
        assertEquals("old", read(new File(root, "internal/c.txt")));

        // A new answerer is registered for the next request, because the one above was handled by
        // hand.
        answerConflicts(MergeFilesStrategy.REPLACE);
        FileOperation replace = run(FileOperation.Type.COPY, item(folder(phone.getName()), "c.txt"), folder("internal"));
        assertEquals(FileOperation.State.DONE, replace.getState());
        assertEquals("new", read(new File(root, "internal/c.txt")));
    }

    @Test
    public void makeFolderRenameAndDeleteOnTheDeviceAndThePhone() throws Exception {
        // The same three operations run once on the device's internal volume and once on the
        // phone, using the phone directory's name as its volume.
        for (String volume : new String[]{"internal", phone.getName()}) {
            File base = volume.equals("internal") ? new File(root, "internal") : phone;
            // MAKE_FOLDER takes the parent folder as its source and the new folder's name from
            // newName; it has no destination.
            FileOperation make = new FileOperation.Builder().operationType(FileOperation.Type.MAKE_FOLDER)
                    .addSource(folder(volume)).newName("New").build();
            finish(make);
            // The volume name is the assertion message, so a failure tells which pass broke.
            assertTrue(volume, new File(base, "New").isDirectory());

            write(new File(base, "New/d.txt"), "d");
            FileOperation rename = new FileOperation.Builder().operationType(FileOperation.Type.RENAME)
                    .addSource(item(folder(volume, "New"), "d.txt")).newName("e.txt").build();
            finish(rename);
            assertEquals(volume, FileOperation.State.DONE, rename.getState());
            assertEquals("d", read(new File(base, "New/e.txt")));
            assertFalse(new File(base, "New/d.txt").exists());

            FileOperation delete = new FileOperation.Builder().operationType(FileOperation.Type.DELETE)
                    .addSource(item(folder(volume), "New")).build();
            finish(delete);
            assertEquals(volume, FileOperation.State.DONE, delete.getState());
            assertFalse(volume, new File(base, "New").exists());
        }
    }

    @Test
    public void rotatingAJpegOnTheDeviceWritesItsExifOrientation() throws Exception {
        File jpeg = new File(root, "internal/r.jpg");
        // The image is built with java.awt on the host JVM; its 8x4 size lets a rotation be seen
        // when the image is re-encoded.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", jpeg);

        FileOperation rotate = new FileOperation.Builder().operationType(FileOperation.Type.ROTATE)
                .addSource(item(folder("internal"), "r.jpg")).build();
        finish(rotate);

        assertEquals(FileOperation.State.DONE, rotate.getState());
        // The JPEG is rotated by writing an EXIF orientation of 90 degrees, not by changing its
        // pixels.
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90,
                new ExifInterface(jpeg.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void rotatingAPngReEncodesItAndARawFileIsOnlyRead() throws Exception {
        File png = new File(root, "internal/p.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        write(new File(root, "internal/r.dng"), "raw-bytes");

        FileOperation rotatePng = new FileOperation.Builder().operationType(FileOperation.Type.ROTATE)
                .addSource(item(folder("internal"), "p.png")).build();
        finish(rotatePng);
        assertEquals(FileOperation.State.DONE, rotatePng.getState());
        java.awt.image.BufferedImage rotated = javax.imageio.ImageIO.read(png);
        // The PNG has no such tag, so its pixels are rotated: 8x4 becomes 4 wide and 8 high.
        assertEquals(4, rotated.getWidth());
        assertEquals(8, rotated.getHeight());

        FileOperation rotateRaw = new FileOperation.Builder().operationType(FileOperation.Type.ROTATE)
                .addSource(item(folder("internal"), "r.dng")).build();
        finish(rotateRaw);
        assertEquals(FileOperation.State.DONE, rotateRaw.getState());
        // The raw file ends DONE with its bytes unchanged.
        assertEquals("raw-bytes", read(new File(root, "internal/r.dng")));
    }

    @Test
    public void thePhotoLibraryListsItsRowsAndARenameUpdatesThem() throws Exception {
        File photo = new File(phone, "Pictures/v.jpg");
        write(photo, "photo-v");
        AppDatabase database = AppGraph.get(AppDatabase.class);
        // The folder row is placed under the library's fixed id, and the file row under the folder
        // row's id.
        VirtualFile folderRow = virtualRow(photo.getParentFile(), VirtualLoaderInteractor.photosDirectoryId, "/Photos/Pictures");
        VirtualFile fileRow = virtualRow(photo, folderRow.getId(), "/Photos/Pictures/v.jpg");
        VirtualFile libraryRow = virtualRow(new File("/Photos"), null, "/Photos");
        // The library root row takes the fixed photos directory id and no real path, in place of
        // the hash id virtualRow gave it.
        libraryRow.setId(VirtualLoaderInteractor.photosDirectoryId);
        libraryRow.setPath(null);
        libraryRow.setDirectory(true);
        // Room calls run off the main thread, and the source row is inserted only when it is
        // missing, so a second insert cannot clash.
        inBackground(() -> {
            if (database.findSourceById(VirtualLoaderInteractor.mediaStoreImagesId) == null) {
                database.insertSource(new VirtualSource(VirtualLoaderInteractor.mediaStoreImagesId, "Photos"));
            }
            database.insertFiles(libraryRow, folderRow, fileRow);
            return null;
        });

        OpenableSource photos = null;
        LocalDeviceStateModel local = (LocalDeviceStateModel) field(device, "localDeviceStateModel");
        // The photo library is the local storage volume of type VIRTUAL; if there are several, the
        // last one wins.
        for (OpenableSource volume : local.getLocalFileStorage().getVolumes()) {
            if (volume.getType() == OpenableSource.Type.VIRTUAL) {
                photos = volume;
            }
        }
        assertNotNull(photos);
        // The first breadcrumb entry is the listed root, and the walk goes down from it into the
        // library by name.
        ExplorerItem library = list(photos, photos.getAbsolutePath(), new FileEntity(photos)).getBreadcrumb().get(0);
        ExplorerItem listed = item(item(library, "Pictures"), "v.jpg");

        FileOperation rename = new FileOperation.Builder().operationType(FileOperation.Type.RENAME)
                .addSource(listed).newName("w.jpg").build();
        finish(rename);
        assertEquals(FileOperation.State.DONE, rename.getState());
        File renamed = new File(phone, "Pictures/w.jpg");
        assertEquals("photo-v", read(renamed));
        // Room refuses the main thread, as the app's own callers run off it
        assertNull(inBackground(() -> database.findByPath(fileRow.getId())));
        // The new row is found by hashing the new absolute path, the same way virtualRow keys its
        // rows.
        VirtualFile row = inBackground(() -> database.findByPath(AppDatabase.HashUtil.sha1Prefix(renamed.getAbsolutePath())));
        assertEquals("w.jpg", row.getName());
        assertEquals(renamed.getAbsolutePath(), row.getPath());
        assertEquals("/Photos/Pictures/w.jpg", row.getVirtualPath());
    }

    @Test
    public void remoteFileIsCachedAndSavedForOffline() throws Exception {
        write(new File(root, "internal/f.txt"), "remote");
        ExplorerItem remote = item(folder("internal"), "f.txt");

        List<android.net.Uri> cached = new ArrayList<>();
        // loadFile emits the Uri of a local copy, and that copy's content must match the device
        // file.
        cacheManager(remote).loadFile(remote.getSource(), remote.getFileEntity()).subscribe(cached::add);
        waitUntil(() -> !cached.isEmpty());
        assertEquals("remote", read(new File(cached.get(0).getPath())));

        LocalDeviceStateModel local = (LocalDeviceStateModel) field(device, "localDeviceStateModel");
        // The operation is built by the companion factory, as the app builds it, with the local
        // model naming the offline directory.
        FileOperation offline = FileOperation.Companion.createMakeForOfflineOperation(
                Collections.singletonList(remote), local, new ResourceProvider(RuntimeEnvironment.getApplication()));
        operations.propagateOperation(offline);
        waitUntil(offline::isFinished);
        assertEquals(FileOperation.State.DONE, offline.getState());
        assertEquals("remote", read(new File(local.getForOfflineDirectory(), "f.txt")));
    }

    @Test
    public void sameNamedRemoteFilesFromTwoFoldersOpenWithTheirOwnContent() throws Exception {
        write(new File(root, "internal/100CAM/IMG_0001.JPG"), "photo-100");
        write(new File(root, "internal/101CAM/IMG_0001.JPG"), "photo-101");
        ExplorerItem first = item(folder("internal", "100CAM"), "IMG_0001.JPG");
        ExplorerItem second = item(folder("internal", "101CAM"), "IMG_0001.JPG");
        CacheManager cache = cacheManager(first);

        // Callbacks can arrive on another thread, so the list must be safe for concurrent adds and
        // reads.
        List<android.net.Uri> cached = new java.util.concurrent.CopyOnWriteArrayList<>();
        cache.loadFile(first.getSource(), first.getFileEntity()).subscribe(cached::add);
        waitUntil(() -> cached.size() == 1);
        cache.loadFile(second.getSource(), second.getFileEntity()).subscribe(cached::add);
        waitUntil(() -> cached.size() == 2);
        // The second file has the same name as the first but must open with its own content, so
        // the cache must not reuse the first copy.
        assertEquals("photo-101", read(new File(cached.get(1).getPath())));
    }

    @Test
    public void cancellingTheCachingOfARemoteFileEndsTheLoad() throws Exception {
        // 256 KiB of 'g', large enough that the throttled read below is still running when the
        // cancel comes.
        write(new File(root, "internal/g.txt"), new String(new char[256 * 1024]).replace('\0', 'g'));
        DeviceStandIn.setReadRate(64 * 1024);
        try {
            ExplorerItem remote = item(folder("internal"), "g.txt");
            CacheManager cache = cacheManager(remote);
            List<Throwable> errors = new java.util.concurrent.CopyOnWriteArrayList<>();
            cache.loadFile(remote.getSource(), remote.getFileEntity()).subscribe(uri -> { }, errors::add);
            // The cancel is keyed by the file's full path, the same path the load was started for.
            cache.cancelOperation(remote.getFileEntity().getFullPath());
            // A cancelled load must end with an error; if it does not, this wait times out.
            waitUntil(() -> !errors.isEmpty());
        } finally {
            // Reset in finally so that later tests do not run throttled if this one fails.
            DeviceStandIn.setReadRate(0);
        }
    }

    @Test
    public void openingMissingFilesOnTheDeviceLeavesItsConnectionsFree() throws Exception {
        WebDAVFileManager webdav = (WebDAVFileManager) field(device, "webDAVFileManager");
        String internal = volume("internal").getAbsolutePath();
        write(new File(root, "internal/h.txt"), "here");
        // More missing files than the connections the client keeps to the device
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            assertTrue(worker.submit(() -> {
                // Six attempts, each expected to throw for a missing file.
                for (int i = 0; i < 6; i++) {
                    try {
                        webdav.openFile(internal + "/missing.txt");
                        // An openFile that succeeds on a missing path fails the test through this
                        // false.
                        return false;
                    } catch (Exception expected) {
                        // 404 Not Found
                    }
                }
                // If every failed open released its connection, this request can still get one and
                // finds the file.
                return webdav.exists(internal + "/h.txt");
            }).get(20, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            worker.shutdownNow();
        }
    }

    @Test
    public void makingAFolderRenamingOrCopyingOnTheDeviceWhileItsAddressIsGoneFails() throws Exception {
        WebDAVFileManager webdav = (WebDAVFileManager) field(device, "webDAVFileManager");
        String internal = volume("internal").getAbsolutePath();
        write(new File(root, "internal/k.txt"), "k");
        // The address is dropped, as the app does when the device API fails to start
        device.clearFakeIp();
        // Reading the private field is how the test knows the manager has seen the change before
        // it calls it.
        waitUntil(() -> field(webdav, "serverAddress") == null);

        // With no address, ensureDirectory and renameFile report false rather than throwing, and
        // nothing is created on disk.
        assertFalse(webdav.ensureDirectory(internal + "/New"));
        assertFalse(webdav.renameFile(internal + "/k.txt", internal + "/l.txt"));
        assertFalse(new File(root, "internal/New").exists());
        // copyFile, unlike those two, reports the missing address by throwing an IOException.
        assertThrows(IOException.class, () -> webdav.copyFile(internal + "/k.txt", internal + "/.k.tmp",
                internal + "/m.txt", new AtomicBoolean()));
    }

    @Test
    public void anIngestOfADriveRunsOnTheDeviceAndIsFollowedToItsEndThroughJobsOrLegacyIngests() throws Exception {
        FileSource drive = null;
        // The drive is the source whose volumes include usb1; if several match, the last one wins.
        for (FileSource source : device.getFileSources()) {
            if (source.getVolumes() != null && source.getVolumes().contains(volume("usb1"))) {
                drive = source;
            }
        }
        assertNotNull(drive);
        // The job the device runs is tracked as an operation of its own until the device ends it
        List<JobFileOperation> ended = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Only device-run jobs with a job id that are not check operations count as a finished
        // ingest.
        operations.observeAllFinishedOperations().subscribe(operation -> {
            if (operation instanceof JobFileOperation && ((JobFileOperation) operation).getJobId() != null
                    && !((JobFileOperation) operation).isCheckOperation()) {
                ended.add((JobFileOperation) operation);
            }
        });
        try {
            // The device's job capability routes it through /api/v1/job, else through /api/v1/ingest
            for (String name : new String[]{"x.jpg", "y.jpg"}) {
                write(new File(root, "external/usb1/DCIM/" + name), "photo-" + name);
                // Cleared each round, so the wait below sees only this round's job.
                ended.clear();
                JobFileOperation ingest = JobFileOperation.Companion.createIngestOperation(drive.getDeviceId(),
                        drive.getAnyName(), drive.getType(), false);
                operations.propagateOperation(ingest);
                waitUntil(ingest::isFinished);
                assertEquals(name, FileOperation.State.DONE, ingest.getState());
                // The ingest operation ending is not enough; the tracked device job must end too,
                // and in DONE.
                waitUntil(() -> !ended.isEmpty());
                assertEquals(name, FileOperation.State.DONE, ended.get(0).getState());
                List<File> copies = new ArrayList<>();
                // path.endsWith compares the last name element, so this finds every copy of the
                // file anywhere under internal.
                Files.walk(new File(root, "internal").toPath()).filter(path -> path.endsWith(name))
                        .forEach(path -> copies.add(path.toFile()));
                // Exactly one copy per round, so the second round must not ingest x.jpg again.
                assertEquals(name, 1, copies.size());
                assertEquals("photo-" + name, read(copies.get(0)));
                // A device without the job capability (its /api/v1/job answers 404), connected anew: the app
                // runs with it from the start, so no job list polling from the first round is left running
                DeviceStandIn.setJobCapability(false);
                device.disconnect();
                device.fakeConnect(address);
                waitUntil(() -> volume("internal") != null && volume("usb1") != null);
                service.destroy();
                service = Robolectric.buildService(MainFileOperationService.class).create().startCommand(0, 1);
            }
        } finally {
            // Restored in finally, so later tests start with a device that has the job capability.
            DeviceStandIn.setJobCapability(true);
        }
    }

    // ---- helpers ----

    private static <T> T inBackground(Callable<T> call) throws Exception {
        // get() blocks until the call ends and rethrows its failure wrapped in an
        // ExecutionException.
        return java.util.concurrent.Executors.newSingleThreadExecutor().submit(call).get();
    }

    /** A row of the photo library as the media scan stores it: keyed by the hash of its path. */
    private static VirtualFile virtualRow(File file, String parentId, String virtualPath) {
        VirtualFile row = new VirtualFile();
        row.setId(AppDatabase.HashUtil.sha1Prefix(file.getAbsolutePath()));
        row.setName(file.getName());
        row.setDirectory(file.isDirectory());
        row.setPath(file.getAbsolutePath());
        row.setVirtualPath(virtualPath);
        row.setMillisDate(file.lastModified());
        row.setSize(file.isDirectory() ? 0 : file.length());
        // Files get the "jpg" extension whatever their name, which fits the photo rows this test
        // inserts.
        row.setExtension(file.isDirectory() ? "" : "jpg");
        row.setSourceId(VirtualLoaderInteractor.mediaStoreImagesId);
        row.setParentId(parentId);
        return row;
    }

    /**
     * Builds an operation already in READY_TO_BE_QUEUED and hands it to the model without waiting,
     * for tests that must act while it runs.
     */
    private FileOperation start(FileOperation.Type type, ExplorerItem source, ExplorerItem destination) {
        FileOperation operation = new FileOperation.Builder()
                .operationType(type)
                .addSource(source)
                .destination(destination)
                .state(FileOperation.State.READY_TO_BE_QUEUED)
                .build();
        operations.propagateOperation(operation);
        return operation;
    }

    /**
     * For operations that callers build themselves, such as make folder, rename, delete and
     * rotate.
     */
    private void finish(FileOperation operation) throws Exception {
        operations.propagateOperation(operation);
        waitUntil(operation::isFinished);
    }

    /** Answers the next conflicts in turn, as the merge dialog does. */
    private void answerConflicts(MergeFilesStrategy... strategies) throws Exception {
        FileNameConflictsManager manager = conflicts();
        java.util.concurrent.atomic.AtomicInteger next = new java.util.concurrent.atomic.AtomicInteger();
        // A one-element array lets the lambda reach its own subscription to end it.
        rx.Subscription[] subscription = new rx.Subscription[1];
        subscription[0] = operations.observerMergeFilesRequests().subscribe(request -> {
            int index = next.getAndIncrement();
            // After the last strategy is used, the subscription ends, so later requests are not
            // answered by this helper.
            if (index == strategies.length - 1) {
                subscription[0].unsubscribe();
            }
            // Each answer carries the request's operation id and source file, so the manager can
            // match it to the waiting operation.
            manager.onMergeResponse(new MergeFilesResponse(request.getFileOperationId(), request.getSourceFile(),
                    strategies[index], false));
        });
    }

    private FileNameConflictsManager conflicts() throws Exception {
        // The dialog is created only so the component can inject it; its interactor field is the
        // app's conflict manager.
        MergeDialog dialog = new MergeDialog();
        ComponentHolder.getUiComponent().inject(dialog);
        return (FileNameConflictsManager) field(dialog, "interactor");
    }

    private CacheManager cacheManager(ExplorerItem item) throws Exception {
        // The presenter is loaded by name and made with its declared constructor, and its eventBus
        // field is cast to the CacheManager the tests drive.
        Class<?> type = Class.forName("com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page.OpenInPresenter");
        Constructor<?> constructor = type.getDeclaredConstructor(ExplorerItem.class);
        constructor.setAccessible(true);
        return (CacheManager) field(constructor.newInstance(item), "eventBus");
    }

    private static Object fileKey(File file) throws Exception {
        // The file key comes from the file system's basic attributes, and equal keys mean the same
        // underlying file.
        return Files.readAttributes(file.toPath(), java.nio.file.attribute.BasicFileAttributes.class).fileKey();
    }

    private FileOperation run(FileOperation.Type type, ExplorerItem source, ExplorerItem destination) throws Exception {
        FileOperation operation = start(type, source, destination);
        waitUntil(operation::isFinished);
        return operation;
    }

    /**
     * A volume matches when its absolute path ends in "/" plus the name; the first match is
     * returned, and null means no such volume yet, which start() waits on.
     */
    private OpenableSource volume(String name) {
        for (FileSource source : device.getFileSources()) {
            if (source.getVolumes() != null) {
                for (OpenableSource volume : source.getVolumes()) {
                    if (volume.getAbsolutePath().endsWith("/" + name)) {
                        return volume;
                    }
                }
            }
        }
        return null;
    }

    /** Lists the volume's root and walks down into the named folders, as the explorer does. */
    private ExplorerItem folder(String volume, String... names) {
        OpenableSource source = volume(volume);
        // The volume name is the assertion message, so a missing volume is named in the failure.
        assertNotNull(volume, source);
        FileListDto listing = list(source, source.getAbsolutePath(), new FileEntity(source));
        ExplorerItem current = listing.getBreadcrumb().get(0);
        for (String name : names) {
            current = item(current, name);
        }
        return current;
    }

    private FileListDto list(OpenableSource source, String id, FileEntity entity) {
        return files.list(source, id, entity);
    }

    private ExplorerItem item(ExplorerItem folder, String name) {
        return files.item(folder, name);
    }

    private static void write(File file, String text) throws Exception {
        // Parent folders are created first, so tests can write into folders that do not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws Exception {
        // Read back as UTF-8, the same encoding write() uses.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
