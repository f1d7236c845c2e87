/*
 * Lets the rename presenter put the current name into the dialog field, as a file or a folder.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename

import com.arellomobile.mvp.MvpView

interface RenameView : MvpView {

    fun showFileName(fileName: String)

    fun showFolderName(folderName: String)

}
