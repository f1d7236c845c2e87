/*
 * Builds a FileSource from a control-API device. It maps the device type to a source type, copies
 * the id, name, friendly name and clone target, and converts each volume that has a mount path
 * into a VolumeDto. Each VolumeDto carries a local absolute path built from the root prefix and a
 * parsed file system type. PHONE devices are flagged slow on the source and on each of its
 * volumes. Converting a FileSource back to a device throws.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Volume;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileSourceConverter extends Converter<FileSource, Device> {
    protected final Logger log = LoggerFactory.getLogger("FileSourceConverter");

    /**
     * Prefix joined by plain concatenation to each volume's mount path.
     */
    private String fileProtocolRootPath;

    public FileSourceConverter(String fileProtocolRootPath) {
        this.fileProtocolRootPath = fileProtocolRootPath;
    }

    @Override
    protected Device fromBusinessNullSafe(FileSource businessObject) {
        throw new UnsupportedOperationException("Converter from FileSource to Device not supported");
    }

    @Override
    protected FileSource fromDtoNullSafe(Device dataTransferObject) {
        final OpenableSource.Type sourceType;
        // INTERNAL maps to HUMMINGBIRD, USB and PHONE both map to USB, and SDCARD or any other
        // type maps to SD. IngestOperationConverter instead maps PHONE to LOCAL.
        switch (dataTransferObject.getType()) {
            case INTERNAL:
                sourceType = OpenableSource.Type.HUMMINGBIRD;
                break;
            case USB:
            case PHONE:
                sourceType = OpenableSource.Type.USB;
                break;
            case SDCARD:
            default:
                sourceType = OpenableSource.Type.SD;
                break;
        }
        FileSource resultSource = new FileSource(dataTransferObject.getDeviceId(),
                sourceType, dataTransferObject.getName());
        resultSource.setFriendlyName(dataTransferObject.getFriendlyName());
        final boolean isSlow = dataTransferObject.getType() == Device.Type.PHONE;
        List<VolumeDto> volumes = new ArrayList<>();
        for (Volume volume : dataTransferObject.getVolumes()) {
            // Volumes with a null or empty mount path are left out of the list.
            if (TextUtils.isEmpty(volume.getMountPath())) {
                log.debug("Device volume has empty mountPath: {}", volume);
                continue;
            }
            // No separator is added, so "/root" plus "/vol1" gives "/root/vol1"; a relative result
            // is resolved against the working directory.
            String volumePath = new File(fileProtocolRootPath + volume.getMountPath()).getAbsolutePath();
            OpenableSource.FileSystemType fileSystemType;
            try {
                // The name is trimmed and upper-cased before matching enum names. Any name without
                // a matching constant falls back to UNKNOWN.
                String fileSystem = volume.getFileSystem().trim().toUpperCase();
                fileSystemType = OpenableSource.FileSystemType.valueOf(fileSystem);
            } catch (IllegalArgumentException ee) {
                log.warn("We don't know what is a filesystem: {} for volume {}. So, let assume it 'UNKNOWN'",
                        volume.getFileSystem(), volume.getVolumeName());
                fileSystemType = OpenableSource.FileSystemType.UNKNOWN;
            }
            // Each volume inherits the parent source's type, not its own device type.
            volumes.add(convertVolume(volume, resultSource.getType(), volumePath, fileSystemType, isSlow));
        }
        resultSource.setVolumes(volumes);
        resultSource.setCloneTarget(dataTransferObject.getCloneTarget());
        resultSource.setSlowDevice(isSlow);
        return resultSource;
    }

    private VolumeDto convertVolume(Volume volume, OpenableSource.Type parentType, String mountPath, OpenableSource.FileSystemType fileSystemType, boolean isSlow) {
        return new VolumeDto(volume.getId(), parentType, volume.getSize(), volume.getUsedSpace(),
                volume.getVolumeName(), mountPath, volume.isUsed(), volume.isReadOnly(),
                fileSystemType, volume.getCloneTarget(), isSlow);
    }
}
