/*
 * Turns a Panel into the one line of text its MessageView shows, and passes the OK tap on to
 * BottomPanelsModel. bind stores the view and then pushes the message at once, so the view field
 * is set before showMessage uses it. buildMessage chooses the text from the panel's operation, or
 * from its type when there is no operation. The settings are read only for a successful ingest,
 * and every string comes from the resource provider.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.message;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.Panel;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;

import javax.inject.Inject;

/**
 * Presenter that builds the text shown in a message panel.
 */
public class MessagePanelPresenter {

  @Inject
  BottomPanelsModel model;

  @Inject
  AppPreferences settings;

  @Inject
  ResourceProvider resources;

  /**
   * Assigned in bind; showMessage is only reached after that assignment.
   */
  private MessageView view;

  public MessagePanelPresenter() {
    // Fills the three injected fields from the UI component as soon as the object is built.
    ComponentHolder.getUiComponent().inject(this);
  }

  /**
   * Binds the view to the presenter and initializes the view.
   */
  void bind(MessageView view, Panel panel) {
    this.view = view;
    showMessage(panel);
  }

  /**
   * Handles 'OK' click.
   */
  void handleOkClicked(Panel panel) {
    model.messagePanelOkClicked(panel);
  }

  private void showMessage(Panel panel) {
    String message = buildMessage(panel);
    view.setMessage(message);
  }

  private String buildMessage(Panel panel) {
    FileOperation operation = panel.getOperation();
    // With no operation, only a low-battery panel gets its own text, formatted with the
    // battery_level int from the info bundle, where 20 is the fallback for a missing key; a level
    // of 12 gives the warning string with 12 filled in. Any other panel type gets the generic
    // error text.
    if (operation == null) {
      return panel.getType() == Panel.Type.LOW_BATTERY_WARNING
          ? String.format(resources.getString(R.string.warning_low_battery),
          panel.getInfoBundle().getInt("battery_level", 20))
          : resources.getString(R.string.message_something_went_wrong);
    }
    // Runs before the state chain so that a failed ingest caused by a verification failure gets
    // its own text instead of the type's general fail message.
    if (operation.getState() == FileOperation.State.ERROR &&
        operation.getOperationType() == FileOperation.Type.INGEST) {
      Throwable errorReason = operation.getErrorReason();
      // 1010: content verification of an ingested file failed
      if (errorReason instanceof FileOperationException &&
          ((FileOperationException) errorReason).getErrorCode() == FileOperationException.VERIFICATION_FAILED) {
        return resources.getString(R.string.verification_failed);
      }
    }

    if (operation.getState() == FileOperation.State.DONE) {
      return successMessage(operation);
    } else if (operation.getState() == FileOperation.State.CANCELED) {
      return canceledMessage(operation);
    } else if (operation.getState() == FileOperation.State.ERROR) {
      return resources.getString(operation.getOperationType().getFailMessageId());
    }
    // Any state other than DONE, CANCELED or ERROR ends here.
    return resources.getString(R.string.message_something_went_wrong);
  }

  private String successMessage(FileOperation operation) {
    // Uses the current verification setting, not a value stored on the operation.
    if (operation.getOperationType() == FileOperation.Type.INGEST && settings.isVerification()) {
      return resources.getString(R.string.operation_ingest_verify_done);
    }
    return resources.getString(operation.getOperationType().getSuccessMessageId());
  }

  private String canceledMessage(FileOperation operation) {
    // A canceled ingest-verification job reports that verification was canceled instead of a file
    // count.
    if (operation instanceof JobFileOperation && ((JobFileOperation) operation).isIngestVerification()) {
      return resources.getString(R.string.operation_verification_canceled);
    }
    int pluralsId = operation.getOperationType().getProcessedFilesStringId();
    int format = operation.getProcessedItems().get();
    // The processed count serves twice: as the quantity that picks the plural form and as the
    // format argument. With 3 processed items, the form for 3 is chosen and 3 is printed.
    return resources.getFormattedQuantityString(pluralsId, format, format);
  }
}
