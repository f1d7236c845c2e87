/*
 * Turns the stored operation into a new ingest request for the same device. The operation comes
 * from the dialog's arguments. fileOperationsModel is filled in by injectDependencies through the
 * UI component.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class IngestEmptyPresenter extends BasePresenter2<IngestEmptyView> {
  /**
   * Non-private so that IngestEmptyPresenterInjector can assign it. It stays null until injection
   * has run.
   */
  protected FileOperationsModel fileOperationsModel;
  private final JobFileOperation operation;

  IngestEmptyPresenter(JobFileOperation operation) {
    this.operation = operation;
  }

  @Override protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  /**
   * Copies the device id, name and type from the stored operation into a fresh ingest operation,
   * built with true as the last argument. It then sets that operation's ingest type to FULL and
   * passes it to fileOperationsModel.propagateOperation. operation must be non-null here.
   */
  void ingestIncremental() {
    JobFileOperation incrementalOperation = JobFileOperation.Companion.
        createIngestOperation(operation.getDeviceId(), operation.getDeviceName(), operation.getDeviceType(),
            true);
    incrementalOperation.setIngestType(JobFileOperation.IngestType.FULL);
    fileOperationsModel.propagateOperation(incrementalOperation);
  }
}
