package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename

/**
 * oldName is an empty string when the dialog has no item.
 */
interface RenameListener {

    /**
     * Rename operation callback
     *
     * @param oldName given name of the file / folder before operation start
     * @param newName entered new name for file or folder
     */
    fun onRename(oldName: String, newName: String)

}
