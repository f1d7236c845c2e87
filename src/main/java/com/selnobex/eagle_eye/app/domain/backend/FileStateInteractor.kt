package com.selnobex.eagle_eye.app.domain.backend

import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.util.Pair
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.LockItemState
import com.selnobex.eagle_eye.app.domain.model.entities.UpdateExplorerResult
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.presentation.common.tool.listener.SimpleListUpdateCallback
import org.slf4j.LoggerFactory
import java.io.File

class FileStateInteractor(
    private val explorerModel: FileExplorerModel,
    private val operationsModel: FileOperationsModel
) {

    companion object {
        private val LOG = LoggerFactory.getLogger("FileStateInteractor")
    }

    init {
        // Registers this instance with operationsModel during construction, before
        // fileBrowsingInteractor can have been assigned.
        operationsModel.setFileStateInteractor(this)
    }

    /**
     * Read by handleLockItemStates when it republishes and by updateHighlighting; if it is not yet
     * set, Kotlin throws UninitializedPropertyAccessException there.
     */
    lateinit var fileBrowsingInteractor: FileBrowsingInteractor

    // region handle file changes
    fun handleFileChangeResult(resultPair: Pair<DiffUtil.DiffResult, UpdateExplorerResult>) {
        // notify about the file change
        explorerModel.notifyFileChanged(resultPair)
        // The model always gets the whole pair first; per-item notices only follow when the pair
        // carries a diff result.
        val diffKey = resultPair.first
        if (diffKey != null) {
            bindItemChangeCallback(diffKey, resultPair.second.explorerItemList)
        }
    }

    private fun bindItemChangeCallback(
        diffKey: DiffUtil.DiffResult,
        changedItemList: List<ExplorerItem>
    ) {
        // Only onChanged is overridden here, so only changed ranges from the diff produce per-item
        // notices.
        val changedFileCallback = object : SimpleListUpdateCallback() {
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                for (offset in 0 until count) {
                    val changedIndex = position + offset
                    // Once an index passes the end of the list, the later indices of the range
                    // would too, so the whole range stops.
                    if (changedIndex >= changedItemList.size) {
                        return
                    }
                    val changedFile = changedItemList[changedIndex]
                    if (changedFile.type == ExplorerItem.Type.FILE || changedFile.type == ExplorerItem.Type.FOLDER) {
                        // A Bundle payload holding "locked" or "used_reason" marks a lock change;
                        // for example, a payload with only "used_reason" still gives LOCK_STATE,
                        // while a null payload gives OTHER.
                        if (payload is Bundle && (payload.containsKey("locked") || payload.containsKey("used_reason"))) {
                            notifyFileChanged(changedFile, changedFile, FileChangeDto.Type.LOCK_STATE)
                        } else {
                            notifyFileChanged(changedFile, changedFile, FileChangeDto.Type.OTHER)
                        }
                    }
                }
            }
        }
        // The diff result calls the callback above for each changed range it holds.
        diffKey.dispatchUpdatesTo(changedFileCallback)
    }

    fun notifyFileChanged(
        sourceFile: ExplorerItem,
        changedFile: ExplorerItem,
        type: FileChangeDto.Type
    ) {
        explorerModel.notifyFileChanged(sourceFile, changedFile, type)
    }
    // endregion

    // region apply lock reasons map to explorer items lock statuses
    fun handleLockItemStates(
        lockFilesStates: Map<String, LockItemState>,
        notify: Boolean = true
    ) {
        // The model takes the new map before any item flags are recomputed from it.
        explorerModel.updateLockReasons(lockFilesStates)
        var modified = false

        // Items of this list are changed in place below, and the list is passed back to the model
        // only if some flag changed.
        val itemsCopy = explorerModel.currentFileList
        // check lock status of the current list items
        for (index in itemsCopy.indices) {
            val current = itemsCopy[index]
            if (current.fileEntity == null) {
                continue
            }

            val usedReason = current.usedReason
            val wasLocked = current.isLocked
            val currentPath = current.fileEntity!!.absolutePath

            var handled = false
            // An exact-path entry takes precedence over any ancestor wildcard entry.
            if (applyStateByPath(lockFilesStates, currentPath, current)) {
                handled = true
                // A change to usedReason or isLocked sets modified and republishes the list.
                if (usedReason != current.usedReason || wasLocked != current.isLocked) {
                    modified = true
                }
            }

            if (!handled) {
                // try to use parent lock status
                if (applyStateFromParentPath(lockFilesStates, currentPath, current)) {
                    handled = true
                    if (usedReason != current.usedReason || wasLocked != current.isLocked) {
                        modified = true
                    }
                }
            }

            if (!handled) {
                // No entry covers the item but it still has a reason, so it is left unused and
                // unlocked.
                if (current.usedReason != null) {
                    current.usedReason = null
                    current.isLocked = false
                    modified = true
                    handled = true
                }
            }

            if (!handled) {
                // An uncovered file in destination-selection mode keeps its current isLocked
                // value.
                if (current.isInSelectDestinationMode && current.type == ExplorerItem.Type.FILE) {
                    // files in destination mode are left as they are
                    continue
                }
            }

            if (handled) {
                continue
            }

            // Any other uncovered item loses its lock.
            if (current.isLocked) {
                current.isLocked = false
                modified = true
            }
        }
        // Path-list changes below never set modified, so only current-list changes trigger a
        // refresh, and only when notify is true.
        if (modified) {
            explorerModel.updateCurrentFileList(itemsCopy)
            if (notify) {
                LOG.debug("update list from handleLockItemStates")
                fileBrowsingInteractor.publishRefreshState(false)
            }
        }

        // check lock statuses for path
        for (item in explorerModel.pathList) {
            if (item.fileEntity == null) {
                continue
            }

            val currentPath = item.fileEntity!!.absolutePath

            var handled = applyStateByPath(lockFilesStates, currentPath, item)

            if (!handled) {
                handled = applyStateFromParentPath(lockFilesStates, currentPath, item)
            }

            if (handled) {
                continue
            }

            if (item.usedReason != null) {
                item.usedReason = null
                item.isLocked = false
            }
        }
    }
    // endregion

    // region change lock or used status functions
    fun changeFileLockAndUsedState(file: ExplorerItem, enable: Boolean, type: FileOperation.Type?) {
        changeFilesLockAndUsedStateWithParents(
            listOf(file),
            enable, type, false
        )
    }

    fun changeFilesLockAndUsedState(
        list: List<ExplorerItem>?,
        enable: Boolean,
        type: FileOperation.Type?
    ) {
        changeFilesLockAndUsedStateWithParents(list, enable, type, false)
    }

    fun changeFilesLockAndUsedStateWithParents(
        list: List<ExplorerItem>?,
        enable: Boolean,
        type: FileOperation.Type?,
        modifyParents: Boolean
    ) {
        if (list == null) {
            return
        }

        // toMutableMap gives a new map but the same LockItemState objects, so setters on existing
        // entries also change the entries held by the model.
        val lockStatesCopy = explorerModel.lockItemStatesMap.toMutableMap()

        var modified = false

        for (item in list) {
            val itemCopy = item.createCopy()
            if (modifyParents) {
                // The call comes before "|| modified" so it runs for every item even after a
                // change was already seen.
                modified = applyUsedReasonToParents(lockStatesCopy, itemCopy, enable, type) || modified
            } else {
                modified = applyUsedReasonToItem(lockStatesCopy, itemCopy, enable, type) || modified
            }

            // The helpers change only the map; item flags follow when handleLockItemStates
            // reapplies it.
            modified = applyLockToItem(lockStatesCopy, itemCopy, enable, type) || modified
        }

        if (modified) {
            LOG.debug("changeFilesLockAndUsedState()")
            handleLockItemStates(lockStatesCopy)
        }
    }

    fun changeChildrenUsedReason(
        file: ExplorerItem?, enable: Boolean, type: FileOperation.Type?
    ) {
        if (file?.fileEntity == null) {
            return
        }
        val lockStatesCopy = explorerModel.lockItemStatesMap.toMutableMap()
        val path = file.fileEntity!!.absolutePath + "/*"
        var modified = false
        val currentReason = lockStatesCopy[path]
        // With enable set, a null type changes nothing.
        if (enable && type != null && currentReason == null) {
            lockStatesCopy[path] = LockItemState(false, type)
            modified = true
        } else if (enable && type != null) {
            currentReason!!.reason = type
            modified = true
        } else if (!enable && currentReason != null && currentReason.reason === type) {
            currentReason.reason = null
            modified = true
            if (currentReason.isReleased) {
                lockStatesCopy.remove(path)
            }
        }

        if (modified) {
            LOG.debug("changeChildrenUsedReason()")
            handleLockItemStates(lockStatesCopy)
        }
    }

    fun changeFileUsedReason(
        item: ExplorerItem, enable: Boolean, type: FileOperation.Type?
    ) {
        val lockStatesCopy = explorerModel.lockItemStatesMap.toMutableMap()
        // Unlike the list methods, the caller's item is passed without making a copy.
        val modified = applyUsedReasonToItem(lockStatesCopy, item, enable, type)
        if (modified) {
            LOG.debug("changeFileUsedReason()")
            handleLockItemStates(lockStatesCopy)
        }
    }

    fun changeParentDirectoriesUsedReason(
        item: ExplorerItem?, enable: Boolean, type: FileOperation.Type?
    ) {
        val lockStatesCopy = explorerModel.lockItemStatesMap.toMutableMap()
        val modified = applyUsedReasonToParents(lockStatesCopy, item, enable, type)
        if (modified) {
            LOG.debug("changeParentDirectoriesUsedReason()")
            handleLockItemStates(lockStatesCopy)
        }
    }
    // endregion

    // region lock or used status helper functions
    private fun applyUsedReasonToParents(
        statesMap: MutableMap<String, LockItemState>,
        item: ExplorerItem?,
        enable: Boolean,
        type: FileOperation.Type?
    ): Boolean {
        if (item?.fileEntity == null) {
            return false
        }

        // Applies to the item, then to each ancestor through parent; the final call gets null and
        // returns false.
        var current: ExplorerItem? = item
        var modified = applyUsedReasonToItem(statesMap, current, enable, type)
        while (current != null) {
            current = current.parent
            modified = applyUsedReasonToItem(statesMap, current, enable, type) || modified
        }
        return modified
    }

    private fun applyLockToItem(
        statesMap: MutableMap<String, LockItemState>,
        item: ExplorerItem?,
        enable: Boolean,
        type: FileOperation.Type?
    ): Boolean {
        if (item?.fileEntity == null) {
            return false
        }

        val currentPath = item.fileEntity!!.absolutePath
        var modified = false
        val currentReason = statesMap[currentPath]
        // Enabling with no entry creates a locked entry whose reason is the type, which may be
        // null.
        if (enable && currentReason == null) {
            statesMap[currentPath] = LockItemState(true, type)
            modified = true
        } else if (enable && (currentReason!!.reason === type || currentReason!!.reason == null)) {
            currentReason!!.isLocked = true
            modified = true
        } else if (currentReason != null && (currentReason.reason === type || currentReason.reason == null)) {
            currentReason.isLocked = false
            modified = true
            if (currentReason.isReleased) {
                statesMap.remove(currentPath)
            }
        }
        return modified
    }

    private fun applyUsedReasonToItem(
        statesMap: MutableMap<String, LockItemState>,
        item: ExplorerItem?,
        enable: Boolean,
        type: FileOperation.Type?
    ): Boolean {
        if (item?.fileEntity == null) {
            return false
        }
        var modified = false
        val currentPath = item.fileEntity!!.absolutePath
        val currentReason = statesMap[currentPath]
        // Creates an unlocked entry that only marks the item as used.
        if (enable && type != null && currentReason == null) {
            statesMap[currentPath] = LockItemState(false, type)
            modified = true
        } else if (enable && type != null && currentReason!!.reason == null) {
            currentReason.reason = type
            modified = true
        } else if (!enable && currentReason != null && currentReason.reason === type) {
            currentReason.reason = null
            modified = true
            if (currentReason.isReleased) {
                statesMap.remove(currentPath)
            }
        }
        return modified
    }

    private fun applyStateByPath(
        lockFileStates: Map<String, LockItemState>,
        pathToCheck: String,
        changedItem: ExplorerItem
    ): Boolean {
        var handled = false
        // Copies both flags from the entry as they are, so an entry can also unlock or clear an
        // item.
        if (lockFileStates.containsKey(pathToCheck)) {
            val lockState = lockFileStates[pathToCheck]!!
            changedItem.isLocked = lockState.isLocked
            changedItem.usedReason = lockState.reason
            handled = true
        }
        return handled
    }

    private fun applyStateFromParentPath(
        lockFilesStates: Map<String, LockItemState>,
        childPath: String,
        changedItem: ExplorerItem
    ): Boolean {
        var parentPath = File(childPath).parent
        var handled = false
        while (parentPath != null) {
            val currentParentPath = "$parentPath/*"
            if (lockFilesStates.containsKey(currentParentPath)) {
                val localLockState = lockFilesStates[currentParentPath]
                changedItem.usedReason = localLockState!!.reason
                // The lock comes from the reason being INGEST, not from the wildcard entry's own
                // isLocked.
                changedItem.isLocked = localLockState.reason == FileOperation.Type.INGEST
                handled = true
                break
            }
            parentPath = File(parentPath).parent
        }
        return handled
    }
    // endregion

    // region highlighting functions
    fun setFileHighlighted(changedItem: ExplorerItem) {
        LOG.debug("setFileHighlighted: {}", changedItem)
        updateHighlighting(changedItem)
    }

    fun clearFilesHighlighting() {
        LOG.debug("clearFilesHighlighting()")
        updateHighlighting(null)
    }

    private fun updateHighlighting(highlightedFile: ExplorerItem?) {
        LOG.debug("highlighted file: {}", highlightedFile)
        val currentList = explorerModel.currentFileList

        // Only changed items are replaced by copies; the rest keep their identity in the new list.
        val modifiedList: List<ExplorerItem> = if (highlightedFile == null) {
            // remove highlighting from file
            currentList.mapTo(ArrayList(currentList.size)) { initialElement ->
                var finalElement = initialElement
                if (initialElement.isHighlighted) {
                    finalElement = initialElement.createCopy()
                    finalElement.isHighlighted = false // clear highlighting
                }
                finalElement
            }
        } else {
            // In this branch other items that were highlighted keep their flag; only the matching
            // item is set.
            currentList.mapTo(ArrayList(currentList.size)) { initialElement ->
                var finalElement = initialElement
                // Matching uses ExplorerItem's equals, and the copy, not the shared item, gets the
                // flag.
                if (initialElement == highlightedFile) {
                    finalElement = initialElement.createCopy()
                    finalElement.isHighlighted = true // set highlighting to file
                }
                finalElement
            }
        }
        // The list is replaced and a refresh is published on every call, even when no item
        // changed.
        explorerModel.updateCurrentFileList(modifiedList)
        LOG.debug("update list from setFileHighlighted")
        fileBrowsingInteractor.publishRefreshState(false)
    }
    // endregion
}
