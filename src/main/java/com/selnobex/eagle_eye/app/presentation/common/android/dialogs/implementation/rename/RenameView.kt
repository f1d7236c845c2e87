package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename

import com.registry.i

/**
 * In RenameDialogFragment, showFileName fixes the extension and showFolderName selects everything.
 */
interface RenameView : i {

    fun showFileName(fileName: String)

    fun showFolderName(folderName: String)

}
