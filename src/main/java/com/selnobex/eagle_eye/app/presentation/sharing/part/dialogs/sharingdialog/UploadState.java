package com.selnobex.eagle_eye.app.presentation.sharing.part.dialogs.sharingdialog;

/**
 * Represents possible upload state.
 */
enum UploadState {
    /**
     * Sharing is in progress.
     */
    PROGRESS,
    /**
     * Sharing is successful.
     */
    SUCCESS,
    /**
     * Sharing has failed.
     */
    FAILED
}
