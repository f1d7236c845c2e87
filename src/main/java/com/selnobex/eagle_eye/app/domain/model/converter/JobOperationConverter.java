/*
 * Turns a job status response from the control API into a JobFileOperation. It reuses the
 * operation already held in the shared jobOperations list when its job id matches, and otherwise
 * creates one and appends it. fromDtoNullSafe walks every volume of the job, summing counts and
 * sizes and building source and destination explorer items against the first HUMMINGBIRD file
 * source. It also keeps one aggregate volume status, which error codes can override and which then
 * refines the state picked from the job's own status. Conversion back to the response type always
 * throws.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobVolume;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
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

public class JobOperationConverter extends Converter<JobFileOperation, JobOperation> {

    protected final Logger log = LoggerFactory.getLogger(JobOperationConverter.class.getSimpleName());

    /**
     * Searched for the first HUMMINGBIRD source; with no such source, no source or destination
     * items are built for any volume.
     */
    private List<FileSource> fileSources;
    /**
     * Shared list of known operations: findFileOperation reads it, and fromDtoNullSafe appends
     * newly created operations that are not canceled, so the caller's list changes.
     */
    private List<JobFileOperation> jobOperations;
    /**
     * Prepended both to each volume's destination path and to the source folder prefixes below.
     */
    private String webDavPrefix;


    public JobOperationConverter(String webDavPrefix, List<FileSource> fileSources, List<JobFileOperation> jobOperations) {
        this.webDavPrefix = webDavPrefix;
        this.fileSources = fileSources;
        this.jobOperations = jobOperations;
    }

    /**
     * Ingest jobs get one source folder per volume (this prefix plus the volume id); every other
     * job type uses the fixed internal prefix.
     */
    private static final String INGEST_SOURCE_FOLDER_PREFIX = "/external/";
    private static final String HB_SOURCE_FOLDER_PREFIX = "/internal/";

    @Override
    protected JobOperation fromBusinessNullSafe(JobFileOperation businessModel) {
        // Only the response-to-entity direction is implemented; this direction throws on every
        // call.
        throw new IllegalArgumentException("Convert to JobOperation not supported");
    }

    @Override
    protected JobFileOperation fromDtoNullSafe(JobOperation dto) {

        List<ExplorerItem> srcPathFiles = new ArrayList<>();
        List<ExplorerItem> destPathFiles = new ArrayList<>();
        List<String> volumes = new ArrayList<>();
        int nbFilesTotal = 0;
        int nbFilesDone = 0;
        long sizeDone = 0L;
        boolean ingestIncrementalUpdated = false;
        JobFileOperation jobFileOperation;
        FileOperationException errorReason = null;
        IngestVolumeStatus status = null;

        // Each volume adds to the totals, so the operation reports the sum over all volumes.
        for (JobVolume jobVolume : dto.getVolumes()) {

            volumes.add(jobVolume.getVolumeId());

            nbFilesTotal += jobVolume.getTotalNbElements();
            nbFilesDone += jobVolume.getNbElementsDone();
            sizeDone += jobVolume.getSizeDone();
            // OR-accumulated: true as soon as any volume reports an update.
            ingestIncrementalUpdated |= jobVolume.getUpdate();

            FileSource fileSource = null;
            // The lookup does not depend on the current volume, so every iteration finds the same
            // source.
            for (FileSource fs : fileSources) {
                if (fs.getType() == OpenableSource.Type.HUMMINGBIRD) {
                    fileSource = fs;
                    break;
                }
            }

            if (fileSource != null) {
                if (!TextUtils.isEmpty(jobVolume.getDestinationPath())) {
                    log.debug("Volume destination path: {}", jobVolume.getDestinationPath());
                    // Example: prefix "/dav" and destination "/a/b" give item "/dav/a/b" with
                    // parent item "/dav/a".
                    String fullPath = webDavPrefix + jobVolume.getDestinationPath();
                    File fileFullPath = new File(fullPath);
                    ExplorerItem parentItem = new ExplorerItem(null, fileFullPath.getParent(), true, fileSource);
                    ExplorerItem explorerItem = new ExplorerItem(parentItem, fullPath, true, fileSource);
                    destPathFiles.add(explorerItem);
                }

                // Example: an ingest of volume "v1" gives webDavPrefix + "/external/v1"; any
                // non-ingest job gives webDavPrefix + "/internal/" for every volume, so each
                // volume adds an item with the same path.
                String volumePrefix = dto.getType() == JobType.INGEST ? (webDavPrefix + INGEST_SOURCE_FOLDER_PREFIX + jobVolume.getVolumeId())
                        : (webDavPrefix + HB_SOURCE_FOLDER_PREFIX);
                File fileVolume = new File(volumePrefix);
                ExplorerItem parentItem = new ExplorerItem(null, fileVolume.getParent(), true, fileSource);
                ExplorerItem explorerItem = new ExplorerItem(parentItem, volumePrefix, true, fileSource);

                srcPathFiles.add(explorerItem);
            }

            // Keeps the status with the smallest ordinal seen so far, so the result depends on the
            // declaration order of IngestVolumeStatus.
            if ((status == null)
                    || (jobVolume.getStatus().ordinal() < status.ordinal())) {
                status = jobVolume.getStatus();
            }

            // A nonzero error code overrides the aggregate: the terminated code gives CANCELED,
            // any other gives FAILED. errorReason holds the last failing volume's code. A later
            // volume with a smaller ordinal can still replace the status through the check above.
            if (jobVolume.getErrorCode() != 0) {
                if (jobVolume.getErrorCode() == ApiErrorDto.Type.INGEST_TERMINATED.getCodeNumber()) {
                    status = IngestVolumeStatus.CANCELED;
                } else {
                    status = IngestVolumeStatus.FAILED;
                }
                errorReason = new FileOperationException(jobVolume.getErrorCode());
            }
        }

        // Matching is by job id only; a job with an empty id never matches and always gets a new
        // operation.
        jobFileOperation = findFileOperation(dto);
        if (jobFileOperation == null) {
            // Every job type other than CLONE is treated as INGEST.
            FileOperation.Type type = dto.getType() == JobType.CLONE ?
                    FileOperation.Type.CLONE : FileOperation.Type.INGEST;
            jobFileOperation = JobFileOperation.Companion.createJobOperation(dto.getDeviceId(), dto.getDeviceName(),
                    convertDeviceType(dto.getDeviceType()), type, volumes, false);
            // A canceled job with no stored entry is returned but not stored, so the next call for
            // the same job id creates a fresh operation again.
            if (status != IngestVolumeStatus.CANCELED) {
                jobOperations.add(jobFileOperation);
            }
            log.debug("Created new ingest operation, id: {}, ingest id = {}", jobFileOperation.getId(), dto.getJobId());
        }

        // These fields are refreshed on every call, whether the operation was just created or
        // found in the list.
        jobFileOperation.setJobId(dto.getJobId());
        jobFileOperation.setDeviceId(dto.getDeviceId());
        jobFileOperation.setIngestType(dto.getIncremental() ?
                JobFileOperation.IngestType.INCREMENTAL : JobFileOperation.IngestType.FULL);
        jobFileOperation.setRead(dto.getRead());
        jobFileOperation.setSource(srcPathFiles);
        jobFileOperation.setTotalItems(nbFilesTotal);
        // The counters are updated through set on the objects the getters return, not by replacing
        // them.
        jobFileOperation.getProcessedItems().set(nbFilesDone);
        jobFileOperation.getProcessedSize().set(sizeDone);
        jobFileOperation.setErrorReason(errorReason);
        jobFileOperation.setIngestIncrementalUpdated(ingestIncrementalUpdated);
        // The destination list is replaced only when it lacks some newly built item; if it already
        // contains them all it is kept as is, extra items included. This relies on ExplorerItem
        // equality.
        if (!jobFileOperation.getDestinationPaths().containsAll(destPathFiles)) {
            jobFileOperation.setDestinationPaths(destPathFiles);
        }

        // Any other job status leaves the operation's state unchanged.
        switch (dto.getStatus()) {
            case PENDING:
                jobFileOperation.setState(FileOperation.State.QUEUED);
                break;

            case RUNNING:
                FileOperation.State opState = FileOperation.State.EXECUTING;
                // VERIFYING only flags verification, and the state stays EXECUTING; a CANCELED
                // aggregate turns a running job into IGNORE.
                if ((status != null) && (status == IngestVolumeStatus.VERIFYING)) {
                    jobFileOperation.setIngestVerification(true);
                } else if ((status != null) && (status == IngestVolumeStatus.CANCELED)) {
                    opState = FileOperation.State.IGNORE;
                }
                jobFileOperation.setState(opState);
                break;

            case DONE:
                // The aggregate holds one value, so these cases exclude each other: FAILED gives
                // ERROR, CANCELED gives CANCELED, anything else or null gives DONE.
                FileOperation.State doneState = FileOperation.State.DONE;
                boolean isIngestFailed = ((status != null)
                        && (status == IngestVolumeStatus.FAILED));
                boolean isIngestCanceled = ((status != null)
                        && (status == IngestVolumeStatus.CANCELED));
                if (isIngestFailed) {
                    doneState = FileOperation.State.ERROR;
                } else if (isIngestCanceled) {
                    doneState = FileOperation.State.CANCELED;
                }
                jobFileOperation.setState(doneState);
                break;
        }

        return jobFileOperation;
    }

    /**
     * Device types not listed here map to null, and that null is passed on to createJobOperation.
     */
    private OpenableSource.Type convertDeviceType(Device.Type jobOperationType) {
        switch (jobOperationType) {
            case USB:
                return OpenableSource.Type.USB;
            case SDCARD:
                return OpenableSource.Type.SD;
            case PHONE:
                return OpenableSource.Type.LOCAL;
            case INTERNAL:
                return OpenableSource.Type.HUMMINGBIRD;
            default:
                return null;
        }
    }

    /**
     * Linear scan that returns the first operation whose job id equals the response's non-empty
     * job id, or null.
     */
    private JobFileOperation findFileOperation(JobOperation dto) {
        for (JobFileOperation jobFileOperation : jobOperations) {
            if (!TextUtils.isEmpty(dto.getJobId()) && TextUtils.equals(dto.getJobId(),
                    jobFileOperation.getJobId())) {
                return jobFileOperation;
            }
        }

        return null;
    }
}
