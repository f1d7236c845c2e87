/*
 * Keeps the explorer's in-memory file lists in step with file-system changes reported elsewhere:
 * folder creation, file additions, removals, renames and rotations. Each notify method posts its
 * work to a main-looper Handler, so FileExplorerModel is changed on the main thread and in posting
 * order. The usual path copies the current list, strips headers with ExplorerItemSorter, edits or
 * re-sorts it, restores headers, stores it with explorerModel.updateCurrentFileList and calls
 * fileBrowsingInteractor.publishRefreshState(false). The saved previous explorer state and the
 * previousFolders stack are patched alongside, and renames and rotations also go through
 * explorerModel.notifyFileChanged.
 */
package com.selnobex.eagle_eye.app.domain.backend

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.selnobex.eagle_eye.app.data.database.AppDatabase
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor
import com.selnobex.eagle_eye.app.domain.model.dto.FileChangeDto
import com.selnobex.eagle_eye.app.domain.model.dto.PreviousExplorerStateDto
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils
import com.selnobex.eagle_eye.app.presentation.main.page.home.ExplorerItemSorter
import org.joda.time.LocalDateTime
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

class FileChangesInteractor (val explorerModel: FileExplorerModel,
                             val filesInteractor: FilesInteractor,
                             val fileBrowsingInteractor: FileBrowsingInteractor) {
    /**
     * Bound to the main looper; every notify method posts through it, so edits to the model never
     * run concurrently with each other and apply in the order they were posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun notifyFolderCreated(createdFolder: ExplorerItem) {
        // Items without a parent are dropped on the caller's thread, before anything is posted.
        if (createdFolder.parent == null) {
            return
        }

        handler.post {
            logger.debug("update list from notifyFolderCreated")
            // Opens the newly created folder itself rather than inserting it into the current
            // list.
            fileBrowsingInteractor.openFolder(createdFolder)
        }
    }

    fun notifyFileAdded(addedFile: ExplorerItem) {
        if (addedFile.parent == null) {
            return
        }

        handler.post {
            val currentFolder: ExplorerItem? = explorerModel.currentFolder
            if (currentFolder != null && addedFile.parent != null) {
                val newList: MutableList<ExplorerItem> = explorerModel.currentFileList.toMutableList()

                val itemDto: ExplorerItem? = addedFile.parent
                // The visible list is patched only when the added file's parent matches the
                // current folder by source and absolute path; adding /a/b/x.txt while viewing /a/b
                // updates it, while viewing /a does not.
                if (itemDto!!.source == currentFolder.source) {
                    if (addedFile.parent!!.fileEntity!!.absolutePath == currentFolder.fileEntity!!.absolutePath) {
                        upsertItem(newList, addedFile)

                        logger.debug("update list from notifyFileAdded")
                        explorerModel.updateCurrentFileList(newList)
                        fileBrowsingInteractor.publishRefreshState(false)
                    }
                }

                val previousExplorerState = explorerModel.previousExplorerState
                // The saved state's target folder sits at path index 0; its file list is copied
                // and patched only when the added file belongs there, but a new
                // PreviousExplorerStateDto is stored in either case.
                if (previousExplorerState != null && !previousExplorerState.path.isEmpty()) {
                    val targetFolder = previousExplorerState.path[0]
                    var newFiles = previousExplorerState.files
                    if (SourceUtils.isSameSource(addedFile.source, targetFolder.source)) {
                        if (TextUtils.equals(addedFile.parent!!.fileEntity!!.absolutePath, targetFolder.fileEntity!!.absolutePath)) {
                            newFiles = previousExplorerState.files.toMutableList()
                            upsertItem(newFiles, addedFile)
                        }
                    }

                    logger.debug("update list of previously saved files from notifyFileAdded")
                    val newState = PreviousExplorerStateDto(previousExplorerState.path, newFiles,
                            previousExplorerState.categoryDto, previousExplorerState.isSelectMode)
                    explorerModel.previousExplorerState = newState
                }
            }
        }
    }

    fun notifyFileRemoved(removedFile: ExplorerItem) {
        if (removedFile.parent == null) {
            return
        }

        handler.post {
            val currentFolder: ExplorerItem? = explorerModel.currentFolder
            val newList: MutableList<ExplorerItem> = explorerModel.currentFileList.toMutableList()
            // Membership uses ExplorerItem equality; headers are stripped before the removal and
            // rebuilt after it, so they are computed from the list without the removed item.
            if (newList.contains(removedFile)) {
                ExplorerItemSorter.extractHeaders(newList)
                newList.remove(removedFile)
                ExplorerItemSorter.addHeaders(newList)

                logger.debug("update list from notifyFileRemoved")
                explorerModel.updateCurrentFileList(newList)
                fileBrowsingInteractor.publishRefreshState(false)
            }

            val previousExplorerState = explorerModel.previousExplorerState
            if (previousExplorerState != null && previousExplorerState.files.contains(removedFile)) {
                val newFiles = previousExplorerState.files.toMutableList()
                ExplorerItemSorter.extractHeaders(newFiles)
                newFiles.remove(removedFile)
                ExplorerItemSorter.addHeaders(newFiles)
                logger.debug("update list of previously saved files from notifyFileRemoved")
                val newState = PreviousExplorerStateDto(previousExplorerState.path, newFiles,
                        previousExplorerState.categoryDto, previousExplorerState.isSelectMode)
                explorerModel.previousExplorerState = newState
            }

            val newPreviousFolders: MutableList<ExplorerItem> = explorerModel.previousFolders.toMutableList()

            // Drops every stack entry equal to the removed item, then pops the top if it equals
            // the current folder; with [A, B, C], C current and B removed, this gives [A, C] and
            // then [A].
            newPreviousFolders.removeAll { item -> item == removedFile }
            if (newPreviousFolders.size > 0 && newPreviousFolders[newPreviousFolders.size - 1] == currentFolder) {
                newPreviousFolders.removeAt(newPreviousFolders.size - 1)
            }
            explorerModel.previousFolders = newPreviousFolders
        }
    }

    fun notifyFileRenamed(sourceFile: ExplorerItem, newFileName: String) {
        handler.post {
            logger.debug("Rename result: {}", newFileName)
            // An empty name is treated as a failed rename and only logged.
            if (!TextUtils.isEmpty(newFileName)) {
                val fileDto = sourceFile.fileEntity

                val absolutePath = fileDto!!.absolutePath
                val file = File(absolutePath)
                // The new path is a sibling of the old one: /x/old.jpg renamed to new.jpg becomes
                // /x/new.jpg; buildUpon keeps the rest of the fullPath URI and replaces only its
                // path, and a null path becomes an empty string.
                val newAbsolutePath = File(file.parent, newFileName).absolutePath
                val newPath = fileDto.fullPath.buildUpon().path(newAbsolutePath).build()
                val newPathString = newPath.path ?: ""

                // For VIRTUAL sources the id is the sha1Prefix hash of the new path; for other
                // sources the path itself is the id.
                val copyOfModifiedFile =
                         FileEntity(if (sourceFile.source!!.getType() == OpenableSource.Type.VIRTUAL) AppDatabase.HashUtil.sha1Prefix(newPathString)
                                 else newPathString,
                                         newFileName,
                                         sourceFile.type == ExplorerItem.Type.FOLDER,
                                         newPathString,
                                         fileDto.date,
                                         fileDto.size,
                                         fileDto.extension,
                                         newPath,
                                         fileDto.parent)

                // Metadata is carried over from the old entity, since the constructor only
                // receives the basic fields.
                copyOfModifiedFile.fileEntityMeta.replace(fileDto.fileEntityMeta)
                val modifiedFile = ExplorerItem(sourceFile.parent, sourceFile.source!!,
                        copyOfModifiedFile)

                // Items are looked up by equality with the original item; if it is not in the
                // current list, neither the list nor notifyFileChanged is touched.
                val position: Int = explorerModel.currentFileList.indexOf(sourceFile)

                if (position != -1) {
                    replaceCurrentItem(position, modifiedFile)
                    explorerModel.notifyFileChanged(sourceFile, modifiedFile, FileChangeDto.Type.RENAME)
                }
            } else {
                logger.warn("Rename is unsuccessful")
            }
        }
    }

    fun notifyFileRotated(imageFile: ExplorerItem, preserveDate: Boolean) {
        handler.post {
            val position = explorerModel.currentFileList.indexOf(imageFile)
            if (position != -1) {
                val oldEntity = imageFile.fileEntity
                // Fresh entity built with the same fields, including the same date, so the new
                // date can be set without mutating the original.
                val fileEntity = FileEntity(oldEntity!!.id, oldEntity.name, oldEntity.isDirectory, oldEntity.absolutePath,
                        oldEntity.date, oldEntity.size, oldEntity.extension, oldEntity.fullPath, oldEntity.parent)
                val currentTime = System.currentTimeMillis()
                // Because the copy carries the same date, isBefore is false and the date becomes
                // the current time; preserveDate then puts the old date back.
                if (!oldEntity.date.isBefore(fileEntity.date)) {
                    fileEntity.date = LocalDateTime(currentTime)
                }
                if (preserveDate) {
                    fileEntity.date = oldEntity.date
                }
                // TODO do we have metadata in oldEntity?
                val item = ExplorerItem(imageFile.parent, imageFile.source!!, fileEntity)
                    // Mode flags are taken from the model so the replacement item appears in the
                    // same selection and upload modes as the list around it.
                    item.isInSelectMode = explorerModel.isSelectMode
                    item.isInSelectDestinationMode = explorerModel.isSelectDestinationMode
                    item.isInUploadMode = explorerModel.isUploadMode
                    // Local sources are persisted through filesInteractor.updateItem; for other
                    // sources only raw images get the old metadata copied over.
                    if (SourceUtils.isLocalSource(item.source)) {
                        filesInteractor.updateItem(item)
                    } else {
                        if (item.fileType != null && item.fileType!!.isRawImage) {
                            fileEntity.fileEntityMeta.replace(oldEntity.fileEntityMeta)
                        }
                    }

                // Listeners are told of the rotation before the list is replaced and refreshed.
                explorerModel.notifyFileChanged(imageFile, item, FileChangeDto.Type.ROTATE)
                replaceCurrentItem(position, item)
            }
        }
    }

    /**
     * Re-sorts after the swap because a rename or date change can move the item under the current
     * sorting mode; headers are stripped first so sorting sees only real items.
     */
    private fun replaceCurrentItem(position: Int, item: ExplorerItem) {
        if (position == -1) {
            return
        }

        val newList: MutableList<ExplorerItem> = explorerModel.currentFileList.toMutableList()
        newList[position] = item
        ExplorerItemSorter.extractHeaders(newList)
        ExplorerItemSorter.sortItems(newList, explorerModel.currentSortingMode)
        ExplorerItemSorter.addHeaders(newList)
        explorerModel.updateCurrentFileList(newList)
        fileBrowsingInteractor.publishRefreshState(false)
    }

    // Case: new file added to model or existing file updated
    // 1) Update existing file size/date if exists
    // 2) Add new file otherwise
    private fun upsertItem(newList: MutableList<ExplorerItem>,
                           item: ExplorerItem) {
        // Existing entries are matched by source and absolute path and updated in place;
        // toMutableList copies only references, so this also changes the object held by the
        // model's previous list.
        for (oldEntity in newList) {
            if (item.source == oldEntity.source) {
                if (item.fileEntity!!.absolutePath == oldEntity.fileEntity!!.absolutePath) {
                    oldEntity.fileEntity!!.date = item.fileEntity!!.date
                    oldEntity.fileEntity!!.size = item.fileEntity!!.size
                    // Refresh is published here as well as by notifyFileAdded, because this branch
                    // returns before any sorting or header rebuild.
                    fileBrowsingInteractor.publishRefreshState(false)
                    return
                }
            }
        }

        ExplorerItemSorter.extractHeaders(newList)
        // New entries are inserted as copies with selection and lock cleared and mode flags taken
        // from the model, then the list is sorted with headers rebuilt.
        val copyOfItem = item.createCopy()
        copyOfItem.isInSelectDestinationMode = explorerModel.isSelectDestinationMode
        copyOfItem.isInSelectMode = explorerModel.isSelectMode
        copyOfItem.isSelected = false
        copyOfItem.isLocked = false
        newList.add(copyOfItem)
        ExplorerItemSorter.sortItems(newList, explorerModel.currentSortingMode)
        ExplorerItemSorter.addHeaders(newList)
    }

    companion object {
        /**
         * Shared by all instances and named after the class.
         */
        val logger: Logger = LoggerFactory.getLogger("FileChangesInteractor")
    }
}
