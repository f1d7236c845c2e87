package com.selnobex.eagle_eye.app.domain.model.converter;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolume;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns a control-API ingest operation into a JobFileOperation. It reuses an entry from the shared
 * ingestOperations list when the ingest ids match; otherwise it creates one and adds it to that
 * list unless the combined volume status is CANCELED. Volume counts and sizes are summed, and
 * update flags are ORed. Source and destination explorer items are built under the WebDAV prefix
 * against the first HUMMINGBIRD file source. The operation's own status together with the combined
 * volume status decides the resulting state. Converting in the other direction throws
 * IllegalArgumentException.
 */
public class IngestOperationConverter extends Converter<JobFileOperation, IngestOperation> {

    /**
     * Inserted between the WebDAV prefix and a volume id to form a source path.
     */
    private static final String INGEST_SOURCE_FOLDER_PREFIX = "/external/";
    protected final Logger log = LoggerFactory.getLogger("IngestOperationConverter");
    private String webDavPrefix;
    private List<FileSource> fileSources;
    /**
     * Mutated by fromDtoNullSafe, so the caller's list gains newly created operations.
     */
    private List<JobFileOperation> ingestOperations;

    public IngestOperationConverter(String webDavPrefix, List<FileSource> fileSources,
                                    List<JobFileOperation> ingestOperations) {
        this.webDavPrefix = webDavPrefix;
        this.fileSources = fileSources;
        this.ingestOperations = ingestOperations;
    }

    @Override
    protected IngestOperation fromBusinessNullSafe(JobFileOperation model) {
        throw new IllegalArgumentException("Convert to IngestOperation not supported");
    }

    @Override
    protected JobFileOperation fromDtoNullSafe(IngestOperation operation) {
        List<ExplorerItem> sources = new ArrayList<>();
        List<ExplorerItem> destinations = new ArrayList<>();
        int processedVolumes = 0;
        int totalVolumes = 0;
        long sizeDone = 0;
        boolean ingestIncremental = false;
        IngestVolumeStatus status = null;
        FileOperationException errorReason = null;

        for (IngestVolume volume : operation.getVolumes()) {
            totalVolumes += volume.getTotalNbElements();
            processedVolumes += volume.getNbElementsDone();
            sizeDone += volume.getSizeDone();
            // A single volume with isUpdate set marks the whole operation as an incremental
            // update.
            ingestIncremental |= volume.isUpdate();
            FileSource source = null;
            // The search does not depend on the volume. Without a HUMMINGBIRD source, no explorer
            // items are built, but counts and status are still added up.
            for (FileSource src : fileSources) {
                if (src.getType() == OpenableSource.Type.HUMMINGBIRD) {
                    source = src;
                    break;
                }
            }

            if (source != null) {
                if (!TextUtils.isEmpty(volume.getDestinationPath())) {
                    log.debug("Volume destination path: {}", volume.getDestinationPath());

                    // With prefix "/dav" and destination "/media/a", the item is "/dav/media/a"
                    // and its parent is "/dav/media".
                    String destination = webDavPrefix + volume.getDestinationPath();
                    ExplorerItem parent = new ExplorerItem(null, new File(destination).getParent(), true, source);
                    destinations.add(new ExplorerItem(parent, destination, true, source));
                }

                // Volume id 3 gives "/dav/external/3", whose parent item is "/dav/external".
                String source1 = webDavPrefix + INGEST_SOURCE_FOLDER_PREFIX + volume.getVolumeId();
                ExplorerItem parent = new ExplorerItem(null, new File(source1).getParent(), true, source);
                sources.add(new ExplorerItem(parent, source1, true, source));
            }

            // Keeps the lowest-ordinal volume status seen so far. A nonzero error code sets FAILED
            // and keeps that volume's code as errorReason, and this FAILED still takes part in the
            // comparison for later volumes.
            if (status == null || volume.getStatus().ordinal() < status.ordinal()) {
                status = volume.getStatus();
            }
            if (volume.getErrorCode() != 0) {
                status = IngestVolumeStatus.FAILED;
                errorReason = new FileOperationException(volume.getErrorCode());
            }
        }

        JobFileOperation fileOperation = findFileOperation(operation);

        if (fileOperation == null) {
            fileOperation = JobFileOperation.Companion.createIngestOperation(operation.getDeviceId(), operation.getDeviceName(),
                    convertDeviceType(operation.getDeviceType()), false);
            // A new operation whose combined status is CANCELED is still returned, but it is not
            // tracked, so the next conversion creates it again.
            if (status != IngestVolumeStatus.CANCELED) {
                ingestOperations.add(fileOperation);
            }
            log.debug("Created new ingest operation, id: {}, ingest id = {}", fileOperation.getId(), operation.getIngestId());
        }

        fileOperation.setJobId(operation.getIngestId());
        fileOperation.setDeviceId(operation.getDeviceId());
        fileOperation.setIngestType(operation.isIncremental() ? JobFileOperation.IngestType.INCREMENTAL :
                JobFileOperation.IngestType.FULL);
        fileOperation.setRead(operation.isRead());
        fileOperation.setSource(sources);
        fileOperation.setTotalItems(totalVolumes);
        // Processed counts are set in place on the operation's counters, not replaced.
        fileOperation.getProcessedItems().set(processedVolumes);
        fileOperation.getProcessedSize().set(sizeDone);
        fileOperation.setErrorReason(errorReason);
        fileOperation.setIngestIncrementalUpdated(ingestIncremental);
        // Destinations are replaced only when new ones are missing. An empty new list passes
        // containsAll, so earlier destinations stay.
        if (!fileOperation.getDestinationPaths().containsAll(destinations)) {
            fileOperation.setDestinationPaths(destinations);
        }
        // PENDING becomes QUEUED. RUNNING becomes EXECUTING, or IGNORE when the volumes are
        // CANCELED. DONE becomes ERROR on FAILED, CANCELED on CANCELED, and DONE otherwise. Any
        // other status leaves the state unchanged.
        FileOperation.State state = null;
        switch (operation.getStatus()) {
            case PENDING:
                fileOperation.setState(FileOperation.State.QUEUED);
                break;
            case RUNNING:
                state = FileOperation.State.EXECUTING;
                // The verification flag is only ever set here, never cleared.
                if (status != null && status == IngestVolumeStatus.VERIFYING) {
                    fileOperation.setIngestVerification(true);
                } else if (status != null && status == IngestVolumeStatus.CANCELED) {
                    state = FileOperation.State.IGNORE;
                }
                fileOperation.setState(state);
                break;
            case DONE:
                boolean failed = status != null && status == IngestVolumeStatus.FAILED;
                boolean cancelled = status != null && status == IngestVolumeStatus.CANCELED;
                state = FileOperation.State.DONE;
                if (failed) {
                    state = FileOperation.State.ERROR;
                } else if (cancelled) {
                    state = FileOperation.State.CANCELED;
                }
                fileOperation.setState(state);
                break;
        }

        return fileOperation;
    }

    /**
     * PHONE maps to LOCAL here, and unlisted types map to null.
     */
    private OpenableSource.Type convertDeviceType(Device.Type type) {
        switch (type) {
            case INTERNAL:
                return OpenableSource.Type.HUMMINGBIRD;
            case USB:
                return OpenableSource.Type.USB;
            case SDCARD:
                return OpenableSource.Type.SD;
            case PHONE:
                return OpenableSource.Type.LOCAL;
            default:
                return null;
        }
    }

    /**
     * A null or empty ingest id never matches, so such operations always get a new entry.
     */
    private JobFileOperation findFileOperation(IngestOperation op) {
        for (JobFileOperation fileOperation : ingestOperations) {
            if (!TextUtils.isEmpty(op.getIngestId()) &&
                    TextUtils.equals(op.getIngestId(), fileOperation.getJobId())) {
                return fileOperation;
            }
        }

        return null;
    }
}
