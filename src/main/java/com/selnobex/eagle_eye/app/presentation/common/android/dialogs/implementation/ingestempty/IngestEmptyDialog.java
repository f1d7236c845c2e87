/*
 * Shows a fixed-text dialog tied to one JobFileOperation, with a positive and a negative button.
 * newInstance stores the operation in the arguments through Parceler, and createPresenter and
 * getDialogTag each unwrap it again. Only the negative button gets a handler here; it asks the
 * presenter to start a new ingest for the same device. The tag includes the device name, so
 * dialogs for different device names get different tags.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import android.app.Dialog;
import android.os.Bundle;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper;

import org.parceler.Parcels;

public class IngestEmptyDialog extends BaseDialogFragment
    implements IngestEmptyView {
  /**
   * Assigned by IngestEmptyDialogInjector with the result of createPresenter, and used by
   * onNeutralClicked.
   */
  IngestEmptyPresenter presenter;

  /**
   * Parcels.wrap lets the operation be stored as a Parcelable under FILE_OPERATION_KEY.
   * createPresenter and getDialogTag both read that key.
   */
  public static IngestEmptyDialog newInstance(JobFileOperation fileOperation) {
    Bundle args = new Bundle();
    args.putParcelable("FILE_OPERATION_KEY", Parcels.wrap(fileOperation));
    IngestEmptyDialog fragment = new IngestEmptyDialog();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Without arguments the presenter gets a null operation. Fragments built through newInstance
   * always carry one.
   */
  public IngestEmptyPresenter createPresenter() {
    JobFileOperation operation = getArguments() != null ? Parcels.unwrap(getArguments().getParcelable("FILE_OPERATION_KEY")) : null;
    return new IngestEmptyPresenter(operation);
  }

  @Override public Dialog createDialog() {
    MaterialDialog.Builder builder = DialogsHelper.createDialogBuilder(getContext());
    builder.title(R.string.dialog_ingest_incremental_empty_title);
    builder.content(R.string.dialog_ingest_incremental_empty_message);
    builder.positiveText(R.string.dialog_ingest_incremental_empty_positive);
    builder.negativeText(R.string.dialog_ingest_incremental_empty_negative);
    builder.onNegative((materialDialog, dialogAction) -> onNeutralClicked(materialDialog, dialogAction));
    return builder.build();
  }

  /**
   * Wired to the negative button in createDialog. It only calls the presenter.
   */
  private void onNeutralClicked(MaterialDialog materialDialog, DialogAction dialogAction) {
    presenter.ingestIncremental();
  }

  /**
   * An operation whose device name is Cam1 gives "INGEST_NO_FILES_PREFIXCam1". A null unwrapped
   * operation gives just the prefix. Without arguments, the base class tag is used.
   */
  @Override public String getDialogTag() {
    Bundle args = getArguments();
    if (args != null) {
      JobFileOperation operation = Parcels.unwrap(args.getParcelable("FILE_OPERATION_KEY"));
      String deviceName = operation != null ? operation.getDeviceName() : "";
      return "INGEST_NO_FILES_PREFIX" + deviceName;
    }
    return super.getDialogTag();
  }
}
