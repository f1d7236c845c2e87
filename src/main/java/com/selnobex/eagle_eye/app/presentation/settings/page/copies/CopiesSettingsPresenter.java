/*
 * Runs the copies settings screen. onStart reads five boolean flags from AppPreferences into
 * fields, and attachView pushes them to the view along with a toolbar event. Changes to optimize
 * and incremental go to the device state model as observables, while verification and show-logs
 * split the change into a local setter and a separate save call. On success the value returned by
 * the device is written to preferences. On failure the error is logged, the saving indicator is
 * hidden and the cached flag is inverted back. Separately, the file operations stream is watched
 * so that controls are enabled only when no ingest or clone is running and the connection is
 * INITIATED.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class CopiesSettingsPresenter extends BasePresenter2<CopiesSettingsView> {
    @Inject
    ResourceProvider resourceHelper;
    @Inject
    AppPreferences copiesPreferences;
    @Inject
    StoreManager copiesSyncManager;
    @Inject
    FileOperationsModel fileOperations;
    @Inject
    HummingBirdDeviceStateModel deviceState;

    /**
     * Cached flags, filled in onStart and updated before each device call. The setters compare
     * against them to ignore repeated values, and the error handlers invert them to roll back.
     */
    private boolean optimizeCopies;
    private boolean verifyCopies;
    private boolean incrementalCopies;
    private boolean askForFullCopy;
    private boolean showLogs;

    @Override
    protected void injectDependencies() {
        // Fills the @Inject fields above. Every method that reads them needs this to have run
        // first.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        optimizeCopies = copiesPreferences.isOptimizeCopies();
        verifyCopies = copiesPreferences.isVerification();
        incrementalCopies = copiesPreferences.isCopiesIncremental();
        askForFullCopy = copiesPreferences.isCopiesAskFull();
        showLogs = copiesPreferences.isShowLogs();

        // The full-copy hint follows the incremental flag, not the optimize flag: true shows the
        // hint, false hides it.
        setOptimizeState(incrementalCopies);
        // Starts a new file-operations subscription on each start.
        observeFileOperations();
    }

    @Override
    public void attachView(CopiesSettingsView v) {
        super.attachView(v);
        // The toolbar goes out on the event bus, while the switches are redrawn from the cached
        // flags set in onStart.
        showToolbar(buildToolbar());
        updateProgress(optimizeCopies);
        setVerificationSwitch(verifyCopies);
        setIncrementalSwitch(incrementalCopies);
        setShowLogsSwitch(askForFullCopy);
        setLogsState(showLogs);
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SETTINGS_COPIES;
    }

    void setOptimizeCopies(boolean optimizeCopies) {
        // Repeats are ignored, so a second call with the same value makes no device call and
        // records no analytics.
        if (optimizeCopies == this.optimizeCopies) {
            return;
        }
        // The field is set before the device replies. If the call fails, onOptimizeSaveError
        // inverts it back. For example, false becomes true here, an error returns it to false, and
        // the view is marked unchecked.
        this.optimizeCopies = optimizeCopies;
        getViewState().showSaving();
        // Callbacks run on the main thread because each one touches the view. Each emitted value
        // is stored, completion hides the saving indicator, and an error takes the rollback path.
        getHelper().subscribe(deviceState.updateOptimizeCopies(optimizeCopies)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(CopiesSettingsPresenter.this::onOptimizeSaved),
                this::onOptimizeSaveResult, this::onOptimizeSaveError);
        analytics.trackClick(UiElement.SETTINGS_OPTIMIZE_COPIES);
    }

    private void onOptimizeSaved() {
        getViewState().hideSaving();
    }

    private void onOptimizeSaveResult(Boolean result) {
        // Stores the value the device reports, which is not necessarily the one requested.
        copiesPreferences.setOptimizeCopies(result);
    }

    private void onOptimizeSaveError(Throwable throwable) {
        logger.warn("Error while updating of optimize copies: ", throwable);
        getViewState().hideSaving();
        optimizeCopies = !optimizeCopies;
        updateProgress(optimizeCopies);
    }


    /**
     * Changes only the field and the view. Nothing goes to the device until saveVerification is
     * called.
     */
    void setVerificationEnabled(boolean verify) {
        if (verify == verifyCopies) {
            return;
        }
        verifyCopies = verify;
        // A true value calls setVerificationChecked(true), while a false value calls
        // setVerificationState(false).
        if (verify) {
            getViewState().setVerificationChecked(true);
        } else {
            getViewState().setVerificationState(false);
        }
        analytics.trackClick(UiElement.SETTINGS_VERIFICATION);
    }

    /**
     * Has no repeat guard and leaves verifyCopies alone. The error handler, however, still inverts
     * verifyCopies.
     */
    void saveVerification(boolean isChecked) {
        getViewState().showSaving();
        getHelper().subscribe(deviceState.updateVerification(isChecked)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(CopiesSettingsPresenter.this::onVerificationSaved),
                this::onVerificationResult, this::onVerificationError);
    }

    private void onVerificationSaved() {
        getViewState().hideSaving();
    }

    private void onVerificationResult(Boolean result) {
        copiesPreferences.setVerification(result);
    }

    private void onVerificationError(Throwable throwable) {
        logger.warn("Error while updating of verification: ", throwable);
        getViewState().hideSaving();
        verifyCopies = !verifyCopies;
        setVerificationSwitch(verifyCopies);
    }


    /**
     * Flips the flag and redraws the switch, with no device call and no analytics.
     */
    void toggleVerification() {
        verifyCopies = !verifyCopies;
        setVerificationSwitch(verifyCopies);
    }

    void setIncrementalCopies(boolean enabled) {
        if (enabled == incrementalCopies) {
            return;
        }
        // Like optimize, the flag is set before the reply and inverted back by onIncrementalError.
        incrementalCopies = enabled;
        getViewState().showSaving();

        getHelper().subscribe(deviceState.updateIngestIncremental(enabled)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(CopiesSettingsPresenter.this::onIncrementalSaved),
                this::onIncrementalResult, this::onIncrementalError);
        analytics.trackClick(UiElement.COPIES_INCREMENTAL_COPIES);
    }

    private void onIncrementalSaved() {
        getViewState().hideSaving();
    }

    private void onIncrementalResult(Boolean result) {
        // fullCopy is true only when asking is already on and the device reports incremental. For
        // example, with askForFullCopy true and a result of false, fullCopy is false, so the ask
        // flag is cleared everywhere and the prompt is shown.
        Boolean fullCopy = askForFullCopy && result;

        copiesPreferences.setCopiesIncremental(result);
        // The full-copy hint is shown or hidden according to the result the device confirmed.
        setOptimizeState(result);
        if (askForFullCopy != fullCopy) {
            applyAskForFullCopy(false);
            getViewState().showFullCopyPrompt();
        }
    }

    /**
     * The flag is inverted back and the switch is redrawn from it.
     */
    private void onIncrementalError(Throwable throwable) {
        logger.warn("Error while updating of incremental: ", throwable);
        getViewState().hideSaving();
        incrementalCopies = !incrementalCopies;
        setIncrementalSwitch(incrementalCopies);
    }

    /**
     * Applied locally at once, with no device round trip and so no rollback.
     */
    void setAskForFullCopy(boolean askForFullCopy) {
        if (askForFullCopy == this.askForFullCopy) {
            return;
        }
        applyAskForFullCopy(askForFullCopy);
        analytics.trackClick(UiElement.COPIES_ASK_FOR_FULL_COPY);
    }

    /**
     * Like verification, this updates only the field and the checkbox. saveShowLogs sends the
     * value to the device.
     */
    void setShowLogs(boolean showLogs) {
        if (showLogs == this.showLogs) {
            return;
        }
        this.showLogs = showLogs;
        getViewState().setShowLogsChecked(showLogs);
        analytics.trackClick(UiElement.SETTINGS_SHOW_LOGS);
    }

    /**
     * Has no repeat guard. A failure still inverts showLogs through onShowLogsError.
     */
    void saveShowLogs(boolean isChecked) {
        getViewState().showSaving();
        getHelper().subscribe(deviceState.updateShowLogs(isChecked)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnCompleted(CopiesSettingsPresenter.this::onShowLogsSaved),
                this::onShowLogsResult, this::onShowLogsError);
    }

    private void onShowLogsSaved() {
        getViewState().hideSaving();
    }

    private void onShowLogsResult(Boolean result) {
        copiesPreferences.setShowLogs(result);
    }

    private void onShowLogsError(Throwable throwable) {
        logger.warn("Error occurred while saving show logs: ", throwable);
        getViewState().hideSaving();
        // The rollback redraws the logs action's enabled state through setLogsState, not a checked
        // state.
        showLogs = !showLogs;
        setLogsState(showLogs);
    }

    /**
     * Flips the flag and redraws the enabled state of the logs action, with no device call.
     */
    void toggleShowLogs() {
        showLogs = !showLogs;
        setLogsState(showLogs);
    }

    /**
     * Writes the same value to the field, to preferences and to the store manager so the three
     * stay in step.
     */
    private void applyAskForFullCopy(boolean askForFullCopy) {
        this.askForFullCopy = askForFullCopy;
        copiesPreferences.setCopiesAskFull(askForFullCopy);
        copiesSyncManager.setFullCopyAsked(askForFullCopy);
    }

    /**
     * Each emitted list becomes one Boolean. An error is only logged, and under RxJava it ends
     * this subscription, so the controls keep their last state.
     */
    private void observeFileOperations() {
        getHelper().subscribe(fileOperations.getFileOperationsObservable()
                        .flatMap(CopiesSettingsPresenter::mergeOperations),
                this::updateOperationState, this::onFileOperationsError);
    }

    private static Observable<Boolean> mergeOperations(final List<FileOperation> operations) {
        // The reduction is seeded with FALSE, so an empty list emits false. The list [ingest,
        // other] emits true.
        return Observable.from(operations).reduce(Boolean.FALSE, CopiesSettingsPresenter::accumulateOperation);
    }

    private static Boolean accumulateOperation(Boolean accOp, FileOperation fileOperation) {
        // Once the accumulator is true, the || short-circuits, so isIngestOrClone isn't called for
        // the remaining items.
        return accOp || FileOperationUtils.isIngestOrClone(fileOperation);
    }

    private void updateOperationState(Boolean isCopyState) {
        // A missing connection state is treated as DISCONNECTED.
        HbConnectionStateDto.State state = deviceState.getConnectionState() != null ?
                deviceState.getConnectionState().getState() : HbConnectionStateDto.State.DISCONNECTED;
        // Idle means no ingest or clone is running and the state is INITIATED. For example, with
        // no copy running and a null state, the state is DISCONNECTED, isIdle is false and all
        // four controls are disabled.
        boolean isIdle = !isCopyState && state == HbConnectionStateDto.State.INITIATED;
        setCopyActionEnabled(isIdle);
        setLogsSwitch(isIdle);
        setFullCopySwitch(isIdle);
        setIncrementalState(isIdle);
    }

    private void onFileOperationsError(Throwable throwable) {
        logger.error("Error while observe file operations: ", throwable);
    }

    private void updateProgress(boolean showProgress) {
        // The optimize flag chooses between marking the switch checked and unchecked. No progress
        // indicator is involved.
        CallbackUtils.runIfElse(showProgress, this::showProgress, this::hideProgress);
    }

    private void showProgress() {
        getViewState().markOptimizeChecked();
    }

    private void hideProgress() {
        getViewState().markOptimizeUnchecked();
    }

    private void setCopyActionEnabled(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableCopyAction, this::disableCopyAction);
    }

    private void enableCopyAction() {
        getViewState().enableCopyAction();
    }

    private void disableCopyAction() {
        getViewState().disableCopyAction();
    }

    private void setVerificationSwitch(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableVerificationSwitch, this::disableVerificationSwitch);
    }

    private void enableVerificationSwitch() {
        getViewState().showVerificationOn();
    }

    private void disableVerificationSwitch() {
        getViewState().showVerificationOff();
    }

    /**
     * Enables or disables the view's verification action. This is what updateOperationState uses
     * for the logs control.
     */
    private void setLogsSwitch(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableLogsSwitch, this::disableLogsSwitch);
    }

    private void enableLogsSwitch() {
        getViewState().enableVerificationAction();
    }

    private void disableLogsSwitch() {
        getViewState().disableVerificationAction();
    }

    private void setIncrementalSwitch(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableIncrementalSwitch, this::disableIncrementalSwitch);
    }

    /**
     * Turning the switch on also shows the full-copy hint, but turning it off leaves the hint as
     * it was.
     */
    private void enableIncrementalSwitch() {
        getViewState().showIncrementalOn();
        getViewState().showFullCopyHint();
    }

    private void disableIncrementalSwitch() {
        getViewState().showIncrementalOff();
    }

    private void setFullCopySwitch(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableFullCopySwitch, this::disableFullCopySwitch);
    }

    private void enableFullCopySwitch() {
        getViewState().enableFullCopyAction();
    }

    private void disableFullCopySwitch() {
        getViewState().disableFullCopyAction();
    }

    /**
     * Called from attachView with askForFullCopy. Off shows the full-copy prompt rather than a
     * logs-off state.
     */
    private void setShowLogsSwitch(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableShowLogsSwitch, this::disableShowLogsSwitch);
    }

    private void enableShowLogsSwitch() {
        getViewState().showLogsOn();
    }

    private void disableShowLogsSwitch() {
        getViewState().showFullCopyPrompt();
    }

    /**
     * Shows the full-copy hint when enabled and hides it otherwise.
     */
    private void setOptimizeState(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableOptimizeState, this::disableOptimizeState);
    }

    private void enableOptimizeState() {
        getViewState().showFullCopyHint();
    }

    private void disableOptimizeState() {
        getViewState().hideFullCopyHint();
    }

    /**
     * Sets the enabled state of the logs action rather than its checked state.
     */
    private void setLogsState(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableLogsState, this::disableLogsState);
    }

    private void enableLogsState() {
        getViewState().enableLogsAction();
    }

    private void disableLogsState() {
        getViewState().disableLogsAction();
    }

    private void setIncrementalState(boolean enabled) {
        CallbackUtils.runIfElse(enabled, this::enableIncrementalState, this::disableIncrementalState);
    }

    private void enableIncrementalState() {
        getViewState().enableIncrementalAction();
    }

    private void disableIncrementalState() {
        getViewState().disableIncrementalAction();
    }

    private void showToolbar(ToolbarAppearance appearance) {
        // Because the toolbar goes through the event bus rather than the view state, it is posted
        // again on each attach.
        eventBus.post(appearance);
    }

    private ToolbarAppearance buildToolbar() {
        // Builds a toolbar with a back button and the localized copies settings title.
        return ToolbarAppearance.Companion
                .builder()
                .toggleState(ToolbarButton.BACK)
                .title(resourceHelper.getString(R.string.settings_copies))
                .build();
    }
}
