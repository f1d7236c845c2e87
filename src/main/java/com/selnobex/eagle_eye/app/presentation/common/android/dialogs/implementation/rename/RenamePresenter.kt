/*
 * Holds the item being renamed along with the caller's listener and callbacks. onStart puts the
 * item's current name into the view, rename reports the old and new names to the listener, and
 * cancel and dismiss run their optional callbacks.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.rename

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2

class RenamePresenter(private val explorerItem: ExplorerItem?,
                      private val renameListener: RenameListener?,
                      private val cancelCallback: Runnable?,
                      private val dismissCallback: Runnable?) : BasePresenter2<RenameView>() {

    override fun injectDependencies() {
        ComponentHolder
                .getUiComponent()
                .inject(this)
    }

    override fun onStart() {
        super.onStart()

        // Init rename dialog fields
        if (explorerItem != null) {
            val fileEntity = explorerItem.fileEntity
            if (fileEntity != null) {
                // Only the FILE type gets the extension-aware showFileName; every other type is
                // shown as a folder name. Nothing is shown when the item or its entity is null.
                if (explorerItem.type === ExplorerItem.Type.FILE) {
                    viewState.showFileName(fileEntity.name)
                } else {
                    viewState.showFolderName(fileEntity.name)
                }
            }
        }
    }

    fun rename(newName: String) {
        // Falls back to an empty old name when the item or its entity is missing.
        val oldName = explorerItem?.fileEntity?.name ?: ""
        renameListener?.onRename(oldName, newName)
    }

    fun cancel() {
        if (cancelCallback != null) {
            cancelCallback.run()
        }
    }

    fun dismiss() {
        if (dismissCallback != null) {
            dismissCallback.run()
        }
    }
}
