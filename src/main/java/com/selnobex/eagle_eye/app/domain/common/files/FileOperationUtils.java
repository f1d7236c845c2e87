package com.selnobex.eagle_eye.app.domain.common.files;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Helper methods for {@link FileOperation}
 */
public final class FileOperationUtils {

    /**
     * True only for a USB source that has at least one volume large enough for source. A null
     * source or an empty volume list gives false.
     */
    public static boolean hasUsbVolumeFor(FileSource fileSource, FileSource source) {
        if (fileSource.getType() == OpenableSource.Type.USB) {
            if (fileSource.getVolumes() != null && !fileSource.getVolumes().isEmpty()) {
                if (source != null) {
                    for (VolumeDto volume : fileSource.getVolumes()) {
                        if (isVolumeLargeEnough(volume, source)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only USB volumes qualify, and the margin is strict. Example: a source of 500 GiB needs a
     * volume larger than 600 GiB.
     */
    public static boolean isVolumeLargeEnough(VolumeDto volumeDto, FileSource source) {
        if (volumeDto.getType() != OpenableSource.Type.USB) {
            return false;
        }
        // the volume must exceed the source size by more than 100 GiB
        return volumeDto.getSize() > (source.getTotalSize() + 107374182400L);
    }


    /**
     * @return true if the operation is an ingest or a clone, false otherwise
     */
    public static boolean isIngestOrClone(FileOperation fileOperation) {
        return fileOperation.getOperationType() == FileOperation.Type.INGEST
                || fileOperation.getOperationType() == FileOperation.Type.CLONE;
    }


    /**
     * Fills the three sets with the names of devices involved in activities; duplicate names
     * collapse. Job operations are recorded by device name before the local check, so a local job
     * is still recorded. Job operations of other types are not recorded at all.
     */
    public static void collectDeviceNames(List<FileOperation> activities,
            Set<String> otherOperations, Set<String> ingestOperations, Set<String> cloneOperations) {
        for (FileOperation activity : activities) {

            // Local only when the destination and the first source item are both local; the source
            // list must not be null here.
            boolean localOperation = activity.getDestination() != null
                    && SourceUtils.isLocalSource(activity.getDestination().getSource())
                    && !activity.getSource().isEmpty()
                    && SourceUtils.isLocalSource(activity.getSource().get(0).getSource());

            if (activity instanceof JobFileOperation) {
                if (activity.getOperationType() == FileOperation.Type.CLONE) {
                    cloneOperations.add(((JobFileOperation) activity).getDeviceName());
                } else if (activity.getOperationType() == FileOperation.Type.INGEST) {
                    ingestOperations.add(((JobFileOperation) activity).getDeviceName());
                }
                continue;
            }

            if (localOperation) {
                // local operations are not collected
                continue;
            }

            // try destination first
            String str = describeItem(activity.getDestination());
            if (!TextUtils.isEmpty(str)) {
                otherOperations.add(str);
            }

            // now add sources
            for (ExplorerItem item : activity.getSource()) {
                str = describeItem(item);
                if (!TextUtils.isEmpty(str)) {
                    otherOperations.add(str);
                }
            }
        }
    }

    /**
     * Returns true if the activity references a source or device that is missing from the given sources.
     */
    public static boolean referencesMissingSource(FileOperation activity, List<FileSource> sources) {
        // A LOCAL destination never counts as missing. Source items are checked whatever their
        // type, but items with a null source are skipped. A source id also matches the id of any
        // volume of a listed source.
        OpenableSource activitySource = activity.getDestination() != null
                ? activity.getDestination().getSource() : null;

        if (activitySource != null
                && activitySource.getType() != OpenableSource.Type.LOCAL
                && !containsSourceId(activitySource.getId(), sources)) {
            return true;
        }

        for (ExplorerItem explorerItem : activity.getSource()) {
            activitySource = explorerItem.getSource();
            if (activitySource != null && !containsSourceId(activitySource.getId(), sources)) {
                return true;
            }
        }

        if (activity instanceof JobFileOperation) {
            JobFileOperation activity1 = (JobFileOperation) activity;
            // For a job, an empty device id is not looked up.
            if (!TextUtils.isEmpty(activity1.getDeviceId())
                    && !containsSourceId(activity1.getDeviceId(), sources)) {
                return true;
            }
        }
        return false;
    }



    /**
     * Check if there is an active operation of the required type.
     *
     * @param sourceId Source whose device operations are checked
     * @param type {@link FileOperation} type
     * @return True if there is an active operation of the required type.
     */
    public static boolean hasActiveOperation(FileOperationsModel model, FileSource sourceId, FileOperation.Type type) {
        // The lookup uses the device id of the given source, not its source id.
        Iterator<FileOperation> iterator = model.getOperationsByDeviceId(sourceId.getDeviceId()).iterator();
        FileOperation activity;
        while (iterator.hasNext()) {
            activity = iterator.next();
            if (activity.isActive() && activity.getOperationType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any operation, other than ingest or clone, targets an external source
     * or modifies files on one.
     * @param activities Activities list for operations check
     * @return true if there is such an operation.
     */
    public static boolean hasPendingOperation(List<FileOperation> activities) {
        // Ingest and clone are skipped. Any other operation counts if its destination is external
        // or if it rotates, moves or renames files on an external source.
        for(FileOperation activity : activities) {
            // Ignore ingest and clone operations here
            if (isIngestOrClone(activity)) {
                continue;
            }

            boolean target = activity.getDestination() != null
                    && SourceUtils.isExternalSource(activity.getDestination().getSource());
            if (target || isUsbModification(activity)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether the activity modifies files on an external source.
     *
     * @param activity target activity
     * @return true if a source of {@code activity} is external and the activity is ROTATE, MOVE or RENAME
     */
    private static boolean isUsbModification(FileOperation activity) {
        // A null source list means no external source, so the result is false.
        boolean source = false;
        if(activity.getSource() != null) {
            for(ExplorerItem item : activity.getSource()) {
                if(SourceUtils.isExternalSource(item.getSource())) {
                    source = true;
                }
            }
        }

        return source && (activity.getOperationType() == FileOperation.Type.ROTATE
                || activity.getOperationType() == FileOperation.Type.MOVE
                || activity.getOperationType() == FileOperation.Type.RENAME);
    }

    private static String describeItem(ExplorerItem item) {
        String result = null;
        if (item != null && item.getSource() != null
                && item.getSource().getType() != OpenableSource.Type.HUMMINGBIRD) {
            if (item.getSource().getType() == OpenableSource.Type.LOCAL) {
                // Local items are reported under this device's name rather than the source name.
                result = DeviceInfoHelper.getDeviceName();
            } else {
                result = item.getSource().getSourceName();
            }
        }
        return result;
    }

    /**
     * Matches either a source id or the id of any volume of a source.
     */
    private static boolean containsSourceId(String sourceId, List<FileSource> sources) {
        for (FileSource model : sources) {
            if (TextUtils.equals(model.getId(), sourceId)) {
                return true;
            }
            if(model.getVolumes() != null && !model.getVolumes().isEmpty()) {
                for(VolumeDto volume : model.getVolumes()) {
                    if(TextUtils.equals(volume.getId(), sourceId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
