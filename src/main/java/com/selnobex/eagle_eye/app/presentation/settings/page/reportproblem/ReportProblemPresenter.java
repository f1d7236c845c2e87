/*
 * Drives the report-problem screen. It posts the toolbar on every attach and watches file
 * operations to enable or disable the send-logs button. sendLogs shows the collecting dialog and
 * starts one subscription keyed settings_get_hb_logs: it loads the device log, zips it, then opens
 * the email app or reports the error. cancelLogs unsubscribes that same key. All view calls go
 * through getViewState.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.LogsResponse;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils;

import rx.Observable;
import rx.Single;
import rx.Subscription;

import java.io.IOException;
import java.util.List;

public class ReportProblemPresenter extends BasePresenter2<ReportProblemView> {

    ResourceProvider resourceProvider;
    HummingBirdDeviceStateModel deviceState;
    FileOperationsModel fileOperations;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Done only on first attach so the file-operations subscription is not duplicated; the
        // toolbar, by contrast, is re-posted in attachView on each attach.
        observeFileOperations();
    }

    @Override
    public void attachView(ReportProblemView view) {
        super.attachView(view);
        showToolbar();
    }

    void onSupportClicked() {
        getViewState().showHelpDialog();
    }

    void sendLogs(String appConfiguration) {
        getViewState().showCollectingDialog();

        // A load already tracked under this key makes repeat taps return here. The dialog is still
        // shown, but no second load starts.
        if (getHelper().hasSubscription("settings_get_hb_logs")) {
            return;
        }

        getHelper().subscribe("settings_get_hb_logs",
                deviceState.loadHbLog(appConfiguration)
                        .flatMap(ReportProblemPresenter::createLogsSingle)
                        .toObservable(),
                this::onLogsLoaded, this::onLogsError);
    }

    private static Single createLogsSingle(final LogsResponse logs) {
        // Zipping runs inside fromCallable, so an IOException from zipLogs becomes an error
        // delivered to onLogsError.
        return Single.fromCallable(() -> loadLogFile(logs));
    }

    private static LogsResponse loadLogFile(LogsResponse logsResponse) throws IOException {
        return LogUtils.zipLogs(logsResponse);
    }

    private void onLogsLoaded(LogsResponse logsResponse) {

        // Falls back to 0 bytes when no file exists; the size is only used for the debug log.
        long length = 0L;
        if (logsResponse.getLogFile() != null) {
            length = logsResponse.getLogFile().length();
        }
        String lengthStr = new StorageSizeFormatter().formatSize(length);
        logger.debug("Logs loaded [{}], should be attach: {}", lengthStr,
                logsResponse.getLogFile());

        getViewState().dismissCollectingDialog();
        // Log file may be null here; openEmailApp then sends without an attachment.
        getViewState().openEmailApp(logsResponse.getLogFile(), logsResponse.getSerialNumber());
    }

    private void onLogsError(Throwable throwable) {
        logger.error("Error occurred while loading hb log: ", throwable);

        // Only disk-full errors get a dialog. Every error is logged and the collecting dialog
        // dismissed.
        if (AndroidUtils.isDiskFullError(throwable)) {
            ApiErrorDto.Type errorType = ApiErrorDto.Type.NOT_ENOUGH_SPACE;
            getViewState().showErrorDialog(errorType.getTitleId(), errorType.getMessageId());
        }
        getViewState().dismissCollectingDialog();
    }

    void cancelLogs() {
        Subscription subscription = getHelper().getSubscription("settings_get_hb_logs");
        // Null-checked, so cancelling with nothing tracked under the key only logs.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        logger.debug("Diagnostic info collecting is cancelled");
    }

    void onHelpRequested() {
        getViewState().openHelpUrl();
    }

    private void observeFileOperations() {
        getHelper().subscribe(
                fileOperations.getFileOperationsObservable()
                        .flatMap(ReportProblemPresenter::reduceOperations),
                this::updateSendLogsEnabled, this::onFileOperationsError);
    }

    private static Observable reduceOperations(List<FileOperation> operations) {
        // Folds the list into one Boolean, starting from false. Example: [ingest, other] gives
        // false||true = true, then true||false = true. An empty list emits false, which enables
        // the button.
        return Observable.from(operations)
                .reduce(Boolean.valueOf(false), ReportProblemPresenter::accumulateOperation);
    }

    private static Boolean accumulateOperation(Boolean result, FileOperation op) {
        return result || FileOperationUtils.isIngestOrClone(op);
    }

    /**
     * True means an ingest or clone is running, so sending logs is disabled.
     */
    private void updateSendLogsEnabled(Boolean disabled) {
        if (disabled) {
            getViewState().disableSendLogsButton();
        } else {
            getViewState().enableSendLogsButton();
        }
    }

    private void onFileOperationsError(Throwable error) {
        logger.error("Error while observe file operations: ", error);
    }

    private void showToolbar() {
        eventBus.post(buildToolbar());
    }

    private ToolbarAppearance buildToolbar() {
        return ToolbarAppearance.Companion.builder()
                .title(resourceProvider.getString(R.string.settings_report))
                .toggleState(ToolbarButton.BACK)
                .build();
    }
}
