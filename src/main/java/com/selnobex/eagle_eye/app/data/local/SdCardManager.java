package com.selnobex.eagle_eye.app.data.local;

import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the local storage entry of the device's file sources up to date.
 */
public class SdCardManager {

    protected final Logger log = LoggerFactory.getLogger("SdCardManager");

    private final LocalDeviceStateModel localDeviceState;
    private final HummingBirdDeviceStateModel hummingBirdDeviceState;

    SdCardManager(LocalDeviceStateModel localDeviceState,
                  HummingBirdDeviceStateModel hummingBirdDeviceState) {
        this.localDeviceState = localDeviceState;
        this.hummingBirdDeviceState = hummingBirdDeviceState;
    }

    /**
     * Updates the local device and replaces every local entry of the file sources
     * with the current local file storage, then notifies about the changed sources.
     */
    public void updateSdCardVolumes() {
        log.debug("updateLocalSdCardVolumes");
        localDeviceState.updateLocalDevice();
        List<FileSource> modifiedSources = hummingBirdDeviceState.getFileSources();
        List<FileSource> updatedSources = new ArrayList<>();
        for (FileSource fileSource : modifiedSources) {
            if (!SourceUtils.isLocalSource(fileSource)) {
                updatedSources.add(fileSource);
                continue;
            }
            updatedSources.add(localDeviceState.getLocalFileStorage());
        }
        hummingBirdDeviceState.notifyFileSourcesChanged(updatedSources);
    }
}
