/*
 * Describes the phone's own storage as a FileSource with id local_device and publishes it through
 * a BehaviorSubject, whose latest value getLocalFileStorage returns. The constructor resolves the
 * offline folder under the app-named folder on external storage and creates it if needed, then
 * builds the first snapshot. forOfflineDirectory must therefore be set before updateLocalDevice
 * runs. Each updateLocalDevice call rebuilds the whole volume list, queries again for removable SD
 * cards and replaces the previous snapshot.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.os.Environment;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import rx.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalDeviceStateModel {
    private static final String LOCAL_DEVICE_ID = "local_device";
    private static final Logger log = LoggerFactory.getLogger("LocalDeviceStateModel");
    private static final String SAVED_FILES_DIRECTORY_NAME = "For offline";

    private final ResourceProvider resourceManager;
    private final SdCardInteractor sdCardInteractor;

    private BehaviorSubject<FileSource> localDeviceSubject = BehaviorSubject.create();
    private File forOfflineDirectory;

    public LocalDeviceStateModel(ResourceProvider resourceManager, SdCardInteractor sdCardInteractor) {
        this.sdCardInteractor = sdCardInteractor;
        this.resourceManager = resourceManager;
        File rootDirectory = new File(Environment.getExternalStorageDirectory(), resourceManager.getString(R.string.app_name));
        forOfflineDirectory = new File(rootDirectory, SAVED_FILES_DIRECTORY_NAME);
        if (!forOfflineDirectory.exists()) {
            FileUtils.createDirectory(forOfflineDirectory.getAbsolutePath());
        }

        updateLocalDevice();
    }

    public FileSource getLocalFileStorage() {
        return localDeviceSubject.getValue();
    }

    public File getForOfflineDirectory() {
        return forOfflineDirectory;
    }

    /**
     * Compares exact strings against the absolute path, and TextUtils.equals treats two nulls as
     * equal. A trailing slash or a relative form of the same folder returns false.
     */
    public boolean isForOfflineDirectory(String path) {
        return TextUtils.equals(path, forOfflineDirectory.getAbsolutePath());
    }

    public void updateLocalDevice() {
        // Volumes go in a fixed order: primary external storage, a virtual photos volume, the
        // offline folder, then any SD cards. Only positions after the first three vary with how
        // many cards are found.
        FileSource localDevice = new FileSource(LOCAL_DEVICE_ID, OpenableSource.Type.LOCAL, DeviceInfoHelper.getDeviceInfo(), "", OpenableSource.FileSystemType.UNKNOWN);
        List<VolumeDto> volumes = new ArrayList<>();
        File ss = Environment.getExternalStorageDirectory();
        volumes.add(new VolumeDto(ss, resourceManager.getString(R.string.sidemenu_local_storage)));
        // The photos volume reports the sizes of primary external storage: total space as capacity
        // and total minus usable space as used. For example, 64 GB total with 20 GB usable gives
        // 44 GB used.
        volumes.add(new VolumeDto(VirtualLoaderInteractor.mediaStoreImagesId, OpenableSource.Type.VIRTUAL, ss.getTotalSpace(), ss.getTotalSpace() - ss.getUsableSpace(),
                resourceManager.getString(R.string.sidemenu_local_photos), VirtualLoaderInteractor.photosDirectoryId, false, false, OpenableSource.FileSystemType.UNKNOWN, false, false));
        // The offline folder carries the same local-storage label as the primary volume.
        volumes.add(new VolumeDto(forOfflineDirectory, resourceManager.getString(R.string.sidemenu_local_storage)));
        volumes.addAll(getSdCardVolumes());
        localDevice.setVolumes(volumes);
        localDeviceSubject.onNext(localDevice);
        log.debug("Local device updated: {}", localDevice);
    }

    /**
     * Build a volume for each removable SD card storage.
     */
    private List<VolumeDto> getSdCardVolumes() {
        List<VolumeDto> volumes = new ArrayList<>();
        List<String> sdStorages = sdCardInteractor.getRemovableStorageRoots();
        for (int i = 0; i < sdStorages.size(); i++) {
            // The first card gets the bare SD card label and later cards get a space and their
            // index. With label L, three cards read L, L 1, L 2.
            volumes.add(new VolumeDto(new File(sdStorages.get(i)), resourceManager.getString(R.string.sidemenu_sd_card) + ((i == 0) ? "" : " " + i)));
        }

        log.debug("Found SD cards (quantity): {}", volumes.size());
        return volumes;
    }
}
