/*
 * The result of refreshing the explorer item list, with flags for whether the list is new or
 * trimmed.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

data class UpdateExplorerResult @JvmOverloads constructor(val explorerItemList: List<ExplorerItem>,
                                val isNewFileList: Boolean,
                                val isFileListTrimmed: Boolean = false) : Copyable<UpdateExplorerResult> {

    /**
     * True only when the list is exactly one LOADING placeholder item.
     */
    val isLoading: Boolean
        get() = explorerItemList.size == 1 && explorerItemList[0].type == ExplorerItem.Type.LOADING


    /**
     * Builds a new list from each item's createCopy and keeps both flags.
     */
    override fun copy(): UpdateExplorerResult {
        val copyList = explorerItemList.map { it.createCopy() }
        return UpdateExplorerResult(copyList, isNewFileList, isFileListTrimmed)
    }
}
