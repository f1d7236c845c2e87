/*
 * Builds the ordered list of bottom-sheet actions for a selection of explorer items, each action
 * carrying two boolean flags. buildSheetItems works out facts about the whole selection through
 * the private predicates, but takes the file type, source and image decodability from the first
 * item only. It also reads the executing operations from the file operations model, which is
 * fetched from ComponentHolder when the helper is constructed, so that UI component must already
 * be available then. The social-media preference and string resources are read on each build.
 */
package com.selnobex.eagle_eye.app.domain.common.helper

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.BottomSheetOptionState
import com.selnobex.eagle_eye.app.presentation.main.part.sheet.SheetAction
import java.util.Locale

/** Helper class for narrow interface to construct explorer sheet items. */
class ExplorerSheetHelper(
    private val resourceManager: ResourceProvider,
    private val preferencesManager: AppPreferences
) {

    companion object

    /** Checks whether the item is an image that can be decoded. */
    private fun canDecodeImage(item: ExplorerItem): Boolean {
        // An item without a file entity never counts as decodable.
        val fileEntity = item.fileEntity ?: return false
        val meta = fileEntity.fileEntityMeta
        val name = fileEntity.name.lowercase(Locale.getDefault())

        val isJpeg = FileTypes.mimeTypeOf(FileUtils.getFileExtension(name))?.contains("jpeg") ?: false
        val isPngOrWebp = name.endsWith(".png") || name.endsWith(".webp")

        // For PNG and WebP, free heap is the maximum heap minus what is in use. A 4000x3000 image
        // needs 4000*3000*4 = 48,000,000 bytes, so more than 96,000,000 bytes must be free, and
        // the size must be known.
        if (isPngOrWebp) {
            // The decoded bitmap (4 bytes per pixel) must fit twice into the free heap.
            val heapFree = Runtime.getRuntime().let { it.maxMemory() - (it.totalMemory() - it.freeMemory()) }
            return meta.hasImageSize() && heapFree > (meta.imageWidth * meta.imageHeight * 4).toLong() * 2
        }

        // JPEG, detected by MIME type, and raw images pass without a memory check; fileType must
        // be non-null when this line is reached.
        return isJpeg || item.fileType!!.isRawImage
    }

    /**
     * True if any item is an image, a raw file or a GoPro raw file; this sets ROTATE's second
     * flag.
     */
    private fun hasImageOrRaw(selectedFiles: List<ExplorerItem>) =
        hasFileType(selectedFiles, ExplorerItem.FileType.IMAGE) || hasFileType(selectedFiles, ExplorerItem.FileType.RAW) || hasFileType(selectedFiles, ExplorerItem.FileType.RAW_GOPRO)

    private fun hasFolder(list: List<ExplorerItem>) = hasFileType(list, ExplorerItem.FileType.FOLDER)
    private fun hasNonFolder(list: List<ExplorerItem>) = list.any { it.fileType != ExplorerItem.FileType.FOLDER }

    private fun hasFileType(list: List<ExplorerItem>, type: ExplorerItem.FileType) = list.any { it.fileType == type }

    /**
     * An item with a non-null usedReason counts as an incomplete operation, which blocks most
     * editing actions below.
     */
    private fun hasUsedReason(list: List<ExplorerItem>) = list.any { it.usedReason != null }

    /**
     * Lets COPY, MORE and MAKE_FOR_OFFLINE stay enabled when every pending reason is a clone.
     */
    private fun allCloned(list: List<ExplorerItem>) = list.all { it.usedReason == FileOperation.Type.CLONE }

    /**
     * Every item needs a non-empty extension that is a preview extension after lowercasing in the
     * root locale.
     */
    private fun allSupportedExtensions(list: List<ExplorerItem>) = list.all {
        val extension = it.fileEntity?.extension
        !extension.isNullOrEmpty() && FileTypes.isPreviewExtension(extension.lowercase(Locale.ROOT))
    }

    private fun hasLocked(list: List<ExplorerItem>) = list.any { it.isLocked }

    /** Dependencies. */
    private val fileOperationsModel = ComponentHolder.getUiComponent().fileOperationsModel()

    /**
     * An empty selection yields an empty list; otherwise all eleven actions are added, always in
     * this order.
     */
    fun buildSheetItems(selectedFiles: List<ExplorerItem>, isCurrentlyVerifying: Boolean) = buildList {
        if (selectedFiles.isEmpty()) return@buildList

        val first = selectedFiles[0]
        val fileType = first.fileType
        val source = first.source

        val hasMedia = hasImageOrRaw(selectedFiles)
        val hasFolders = hasFolder(selectedFiles)
        val hasFiles = hasNonFolder(selectedFiles)
        val single = selectedFiles.size == 1
        // If the first item is not IMAGE, its fileType must be non-null.
        val isImageLike = fileType == ExplorerItem.FileType.IMAGE || fileType!!.isRawImage
        val hasDecoded = canDecodeImage(first)
        val hasIncompleteOperation = hasUsedReason(selectedFiles)
        val allCloned = allCloned(selectedFiles)

        // The first item's source must be non-null, and the virtual-folder check looks at the
        // first item only.
        val isVirtualFolder = source!!.getType() == OpenableSource.Type.VIRTUAL && fileType == ExplorerItem.FileType.FOLDER
        val isExternal = SourceUtils.isExternalSource(source)
        val hasUncompleteOperations = hasExecutingOperation()
        val hasLocked = hasLocked(selectedFiles)

        // For external sources, ROTATE, MOVE, RENAME and DELETE are also disabled while any ingest
        // or clone is executing.
        add(BottomSheetOptionState(SheetAction.ROTATE, !hasLocked && single && isImageLike && !hasIncompleteOperation && hasDecoded && (!isExternal || !hasUncompleteOperations), hasMedia))
        add(BottomSheetOptionState(SheetAction.OPEN_IN, !hasLocked && single && fileType != ExplorerItem.FileType.FOLDER, true))
        add(BottomSheetOptionState(SheetAction.SHARE, !hasLocked && !hasFolders, !isCurrentlyVerifying))
        // At most six items can go to social media, and the action shows only when the preference
        // is on.
        add(BottomSheetOptionState(SheetAction.SOCIAL_MEDIA, !hasLocked && selectedFiles.size <= 6 && allSupportedExtensions(selectedFiles), preferencesManager.isSocialMediaFeatureEnabled()))
        add(BottomSheetOptionState(SheetAction.MOVE, !hasLocked && !hasIncompleteOperation && !isVirtualFolder && (!isExternal || !hasUncompleteOperations), !isCurrentlyVerifying))
        add(BottomSheetOptionState(SheetAction.COPY, !hasLocked && !isVirtualFolder && (!hasIncompleteOperation || allCloned), !isCurrentlyVerifying))
        add(BottomSheetOptionState(SheetAction.INFO, !hasLocked && single, true))
        add(BottomSheetOptionState(SheetAction.RENAME, !hasLocked && single && !hasIncompleteOperation && !isVirtualFolder && (!isExternal || !hasUncompleteOperations), true))
        add(BottomSheetOptionState(SheetAction.DELETE, !hasLocked && !hasIncompleteOperation && !isVirtualFolder && (!isExternal || !hasUncompleteOperations), !isCurrentlyVerifying))
        add(BottomSheetOptionState(SheetAction.MORE, !hasLocked && (single || !hasIncompleteOperation || allCloned), true))
        // The label follows the selection: folders and files together use save_all, folders only
        // use the folder plural and files only use the file plural, so three files choose
        // save_file with quantity 3.
        add(BottomSheetOptionState(SheetAction.MAKE_FOR_OFFLINE, !hasLocked && isExternal && (!hasIncompleteOperation || allCloned), isExternal).apply {
            label = if (hasFolders && hasFiles) resourceManager.getString(R.string.bottom_sheet_save_all)
            else if (hasFolders) resourceManager.getQuantityString(R.plurals.bottom_sheet_save_folder, selectedFiles.size)
            else resourceManager.getQuantityString(R.plurals.bottom_sheet_save_file, selectedFiles.size)
        })
    }

    /**
     * An operation counts as executing here only when FileOperationUtils classifies it as an
     * ingest or a clone.
     */
    private fun hasExecutingOperation() = fileOperationsModel.executingOperations.any { FileOperationUtils.isIngestOrClone(it) }
}
