/*
 * The presenter drives the viewer through these calls: dialogs for rename and delete, a warning
 * for rotating raw files, page and metadata updates, and an enable/disable pair for each bottom
 * action (share, copy, move, open in, rotate, info, remove).
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerView;

/**
 * The supported-file viewer: the pager of pages plus its bottom actions. SupportedFileViewBroadcaster
 * records and replays these calls.
 */
interface SupportedFileView extends ViewerView {
    void changeLockState(ExplorerItem item);

    void showRenameDialog(ExplorerItem item);

    /**
     * Takes two no-argument callbacks instead of returning a choice, so the dialog can answer the
     * presenter later, on confirm or on cancel.
     */
    void showDeleteDialog(rx.functions.Action0 onConfirm, rx.functions.Action0 onCancel);

    void showRawRotateWarning();

    void updateFile(int position, ExplorerItem oldItem, ExplorerItem newItem);

    void updateMetadata(FileEntity entity);

    void enableShare();

    void disableShare();

    void enableCopy();

    void disableCopy();

    void enableMove();

    void disableMove();

    void enableOpenIn();

    void disableOpenIn();

    void enableRotate();

    void disableRotate();

    void enableInfo();

    void disableInfo();

    void enableRemove();

    void disableRemove();
}
