/*
 * Presenter behind a job offer row: it turns confirm and cancel taps on one JobState into
 * operations sent to FileOperationsModel, and asks the view for dialogs when the user must choose.
 * Confirm first handles clone jobs with a FileSource, which need a destination volume. Next it
 * checks the copy preferences, which may ask for a full or an incremental copy, and otherwise it
 * starts an ingest with no ingest type. Every ingest path goes through startIngest, which may stop
 * at a slow-device confirmation whose buttons call back into onCancel or send the prepared
 * operation. The injected fields are filled by injectDependencies and can be used only after it
 * runs.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class JobOfferPresenter extends BasePresenter2<JobOfferView> {

    @Inject
    FileOperationsModel operationsModel;

    @Inject
    HummingBirdDeviceStateModel deviceStateModel;

    @Inject
    AppPreferences appPreferences;

    @Inject
    ErrorInteractor errorReporter;

    /**
     * The job this presenter acts on is set once through the holder's createPresenter, so one
     * presenter serves one job.
     */
    private final JobState jobState;

    JobOfferPresenter(JobState jobState) {
        this.jobState = jobState;
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    void onConfirm() {
        // Clone jobs need a destination volume, all other jobs start an ingest
        if (jobState.getJobType() == JobState.Type.CLONE && jobState.getOpenableSource() instanceof FileSource) {
            List<VolumeDto> volumes = ((FileSource) jobState.getOpenableSource()).getVolumes();
            if (volumes != null && !volumes.isEmpty()) {
                // With exactly one volume the dialog is skipped and handleCloneClick gets that
                // volume. With two or more, the user picks one in a dialog, which then calls
                // handleCloneClick itself.
                if (volumes.size() == 1) {
                    handleCloneClick((FileSource) jobState.getOpenableSource(), volumes.get(0));
                } else {
                    getView().showChooseCloneVolumeDestinationDialog((FileSource) jobState.getOpenableSource(), volumes);
                }
            } else {
                // A null or empty volume list ends the confirm with only a warning, and no
                // operation is sent.
                logger.warn("Volumes are incorrect: {}", volumes);
            }
        } else if (appPreferences.isCopiesIncremental() && appPreferences.isCopiesAskFull()) {
            // This dialog appears only when copies are incremental and asking is enabled. Its
            // answers come back through startFullIngest or startIncrementalIngest.
            getView().showAskFullCopyDialog(jobState.getDeviceName());
        } else {
            startDefaultIngest();
        }
    }

    void onCancel() {
        // Cancel is always sent as an ingest operation for this device, for clone jobs as well.
        JobFileOperation operation = JobFileOperation.Companion.createIngestOperation(
                jobState.getDeviceId(),
                jobState.getDeviceName(),
                jobState.getDeviceType(),
                true
        );
        operationsModel.requestCancelOperation(operation);
    }

    void startFullIngest() {
        startIngest(JobFileOperation.IngestType.FULL);
    }

    void startIncrementalIngest() {
        startIngest(JobFileOperation.IngestType.INCREMENTAL);
    }

    void handleCloneClick(FileSource fileSource, VolumeDto destinationVolume) {
        logger.debug("handleCloneClick: {}", fileSource);

        DeviceInfo deviceInfo = deviceStateModel.getDeviceInfo();

        // A clone is sent only when device info exists and reports external power. A missing
        // DeviceInfo is reported as NO_POWER_CONNECTION, the same as no power.
        if (deviceInfo != null && deviceInfo.getExternalPower()) {
            // A read-only destination is rejected before any operation is built.
            if (destinationVolume.isReadOnly()) {
                errorReporter.handleJobError(new JobError(JobError.Type.VOLUME_READ_ONLY, JobType.CLONE, fileSource, destinationVolume));
            } else {
                propagateCloneOperation(fileSource, destinationVolume);
            }
        } else {
            errorReporter.handleJobError(new JobError(JobError.Type.NO_POWER_CONNECTION, JobType.CLONE, fileSource, destinationVolume));
        }
    }

    private void propagateCloneOperation(FileSource fileSource, VolumeDto destinationVolume) {
        // The clone operation targets exactly one destination volume id.
        final List<String> destinationVolumeIds = Collections.singletonList(destinationVolume.getId());
        final JobFileOperation jobFileOperation = JobFileOperation.Companion.createCloneOperation(
                fileSource.getId(), fileSource.getSourceName(), fileSource.getType(), destinationVolumeIds, true
        );
        operationsModel.propagateOperation(jobFileOperation);
    }

    private void startDefaultIngest() {
        // A null type means the operation carries no explicit full or incremental choice.
        startIngest((JobFileOperation.IngestType) null);
    }

    private void startIngest(JobFileOperation.IngestType type) {
        JobFileOperation jobFileOperation = JobFileOperation.Companion.createIngestOperation(
                jobState.getDeviceId(),
                jobState.getDeviceName(),
                jobState.getDeviceType(),
                true
        );
        jobFileOperation.setIngestType(type);
        // Slow sources need a confirmation before the copy starts
        if (SourceUtils.isSlowSource(jobState.getOpenableSource())) {
            // On a slow source nothing is sent yet. The dialog holds the prepared operation: its
            // negative button runs onCancel and its positive button sends the operation.
            getView().showSlowDeviceDialog(
                    jobFileOperation.getDeviceName(),
                    this::onCancel,
                    () -> propagateOperation(jobFileOperation)
            );
        } else {
            propagateOperation(jobFileOperation);
        }
    }

    private void propagateOperation(JobFileOperation jobFileOperation) {
        operationsModel.propagateOperation(jobFileOperation);
    }
}
