/*
 * Models one row of a file explorer list. The row is either a file or folder, backed by a
 * FileEntity and an OpenableSource, or a placeholder row such as a header, padding or loading
 * item. The constructors derive the type, the file type and a chain of parent items from the
 * entity. Equality and the hash use only type, fileEntity and fileType. The UI flags and the
 * modify date are compared separately through areContentsTheSame. The companion wrapper class
 * moves instances through Parcels.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.text.TextUtils
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils
import org.parceler.Parcel
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * The Parcel wrapper reads the fields below by their names, so renaming or retyping a field
 * requires updating that wrapper too.
 */
@Parcel
class ExplorerItem : Cloneable {
  var type: Type? = null
  var fileEntity: FileEntity? = null
  var source: OpenableSource? = null
  var fileType: FileType? = null
  var parent: ExplorerItem? = null
  var isInSelectMode = false
  var isInUploadMode = false
  var isSelected = false
  var isLocked = false
  var isHighlighted = false
  var usedReason: FileOperation.Type? = null
  var isInSelectDestinationMode = false

  /**
   * Takes every field in wire order and is used by the parcel reader and by createCopy.
   */
  constructor(
      type: Type?,
      fileEntity: FileEntity?,
      source: OpenableSource?,
      fileType: FileType?,
      parent: ExplorerItem?,
      isInSelectMode: Boolean,
      isInUploadMode: Boolean,
      isSelected: Boolean,
      isLocked: Boolean,
      isHighlighted: Boolean,
      usedReason: FileOperation.Type?,
      isInSelectDestinationMode: Boolean,
  ) {
    this.type = type
    this.fileEntity = fileEntity
    this.source = source
    this.fileType = fileType
    this.parent = parent
    this.isInSelectMode = isInSelectMode
    this.isInUploadMode = isInUploadMode
    this.isSelected = isSelected
    this.isLocked = isLocked
    this.isHighlighted = isHighlighted
    this.usedReason = usedReason
    this.isInSelectDestinationMode = isInSelectDestinationMode
  }

  /**
   * With a null fileEntity, fileType and parent stay null, which is the state of the loading item.
   */
  constructor(type: Type, fileEntity: FileEntity?, source: OpenableSource?) {
    this.type = type
    this.fileEntity = fileEntity
    this.source = source
    if (fileEntity != null) {
      fileType = FileTypes.resolveEntityType(fileEntity)
      // Builds the chain of parent folders up to the root
      parent = ExplorerItem(Type.FOLDER, fileEntity.parent, source)
    }
  }

  /**
   * The delegated constructor first builds a parent chain from fileEntity, and that chain is then
   * replaced by the given parent.
   */
  constructor(type: Type, fileEntity: FileEntity?, source: OpenableSource?, parent: ExplorerItem?) : this(type, fileEntity, source) {
    this.parent = parent
  }

  /**
   * Builds an item named newName inside parent, keeping the type, fileType, directory flag and
   * size of source but taking parent's OpenableSource. For example, a parent at "/a" and newName
   * "b.jpg" give the absolute path "/a/b.jpg", and the parent's fullPath Uri is rebuilt with that
   * path. Both fileEntities must be non-null.
   */
  constructor(parent: ExplorerItem, source: ExplorerItem, newName: String) {
    type = source.type
    fileType = source.fileType
    this.source = parent.source
    val fileName = File(parent.fileEntity!!.absolutePath, newName)
    val entity = FileEntity(fileName, source.fileEntity!!.isDirectory, newName)
    this.fileEntity = entity
    entity.size = source.fileEntity!!.size
    val path = parent.fileEntity!!.fullPath.buildUpon()
    entity.fullPath = path.path(entity.absolutePath)
        .build()
    this.parent = parent
    entity.parent = parent.fileEntity
  }

  /**
   * Also sets the parent on the passed fileEntity, so the caller's entity is modified.
   */
  constructor(parent: ExplorerItem?, source: OpenableSource, fileEntity: FileEntity) : this(
      if (fileEntity.isDirectory) Type.FOLDER else Type.FILE,
      fileEntity,
      source,
  ) {
    if (parent != null) {
      this.parent = parent
      this.fileEntity!!.parent = parent.fileEntity
    }
  }

  /**
   * Creates a new FileEntity from path. With a parent, fullPath becomes the parent's Uri with its
   * path set to path, as in the rename constructor.
   */
  constructor(parent: ExplorerItem?, path: String, isFolder: Boolean, source: OpenableSource) : this(
      if (isFolder) Type.FOLDER else Type.FILE,
      FileEntity(File(path), isFolder),
      source,
  ) {
    if (parent != null) {
      val entity = this.fileEntity!!
      val fullPath = parent.fileEntity!!.fullPath.buildUpon()
      entity.fullPath = fullPath.path(path)
          .build()
      this.parent = parent
      entity.parent = parent.fileEntity
    }
  }

  /**
   * Each kind has a distinct id from 1 to 6, taken from the companion constants.
   */
  enum class Type(val id: Int) {
    FILE(FILE_ENTITY_TYPE_ID),
    FOLDER(FOLDER_ENTITY_TYPE_ID),
    FILES_HEADER(FILE_HEADER_TYPE_ID),
    FOLDERS_HEADER(FOLDERS_HEADER_TYPE_ID),
    BOTTOM_PADDING(BOTTOM_PADDING_TYPE_ID),
    LOADING(LOADING_TYPE_ID),
  }

  /**
   * RAW and RAW_GOPRO share one icon.
   */
  enum class FileType(val drawableId: Int) {
    IMAGE(R.drawable.ic_type_image),
    VIDEO(R.drawable.ic_type_video),
    TEXT(R.drawable.ic_type_text),
    AUDIO(R.drawable.ic_type_music),
    PDF(R.drawable.ic_type_pdf),
    PRESENTATION(R.drawable.ic_type_presentation),
    RAW(R.drawable.ic_type_raw),
    RAW_GOPRO(R.drawable.ic_type_raw),
    SPREADSHEET(R.drawable.ic_type_xls),
    WORD(R.drawable.ic_type_word),
    ARCHIVE(R.drawable.ic_type_zip),
    FOLDER(R.drawable.ic_type_folder),
    OTHER(R.drawable.ic_type_generic_file),
    ;

    val isImage: Boolean
      get() = this == IMAGE || isRawImage

    val isRawImage: Boolean
      get() = this == RAW || this == RAW_GOPRO

    fun isGoProRawImage(): Boolean = this == RAW_GOPRO

    fun needShowThumbnail(): Boolean = this == IMAGE || this == RAW || this == RAW_GOPRO || this == VIDEO
  }

  /**
   * Makes a shallow copy: the flags are independent, but fileEntity, source and parent stay shared
   * with the original.
   */
  fun createCopy(): ExplorerItem = ExplorerItem(
      type,
      fileEntity,
      source,
      fileType,
      parent,
      isInSelectMode,
      isInUploadMode,
      isSelected,
      isLocked,
      isHighlighted,
      usedReason,
      isInSelectDestinationMode,
  )

  /**
   * Thumbnail kinds always qualify. Otherwise the item qualifies only when it has a non-local
   * source and an entity with a non-empty extension that, once lowercased, FileTypes counts as an
   * image, for example "JPG" checked as "jpg". fileType must not be null.
   */
  fun hasPreview(): Boolean {
    if (fileType!!.needShowThumbnail()) {
      return true
    }
    if (source == null || SourceUtils.isLocalSource(source!!) || fileEntity == null || TextUtils.isEmpty(fileEntity!!.extension)) {
      return false
    }
    var extension = fileEntity!!.extension
    extension = extension!!.lowercase(Locale.ROOT)
    return FileTypes.isImageExtension(extension)
  }

  /**
   * Virtual sources join names from the root down: walking up from c to b to a collects [c, b, a],
   * which reverses to "a/b/c". Otherwise the source name is prefixed to the absolute path with the
   * source path removed, so "Drive", "/mnt/x" and "/mnt/x/docs/f.txt" give "Drive/docs/f.txt".
   * Without a source or entity, the result is "".
   */
  fun getUserFriendlyPath(): String {
    if (source != null && fileEntity != null) {
      if (source!!.getType() === OpenableSource.Type.VIRTUAL) {
        val pathSegments: MutableList<String?> = ArrayList()
        var entity: FileEntity? = fileEntity
        do {
          pathSegments.add(entity!!.name)
          entity = entity.parent
        } while (entity != null)
        Collections.reverse(pathSegments)
        return TextUtils.join("/", pathSegments)
      } else if (!TextUtils.isEmpty(source!!.getSourceName()) && !TextUtils.isEmpty(source!!.getAbsolutePath())) {
        return source!!.getSourceName() + fileEntity!!.absolutePath.replace((source!!.getAbsolutePath())!!, "")
      } else if (!TextUtils.isEmpty(fileEntity!!.absolutePath)) {
        return fileEntity!!.absolutePath!!
      }
    }
    return ""
  }

  /**
   * The fileEntities are dereferenced only after the sources match, and both must then be
   * non-null.
   */
  fun isTheSamePath(anotherItem: ExplorerItem?): Boolean = anotherItem != null
      && SourceUtils.isSameSource(
      source,
      anotherItem.source,
  )
      && TextUtils.equals(fileEntity!!.absolutePath, anotherItem.fileEntity!!.absolutePath)

  fun isVideo(): Boolean = fileType === FileType.VIDEO

  /**
   * Makes a shallow field copy through Object.clone.
   */
  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any = super.clone()

  override fun toString(): String = "ExplorerItem{" +
      "type=" + type +
      ", fileEntity=" + fileEntity +
      ", source=" + source +
      ", fileType=" + fileType +
      ", parent=" + parent +
      ", inSelectMode=" + isInSelectMode +
      ", inUploadMode=" + isInUploadMode +
      ", selected=" + isSelected +
      ", locked=" + isLocked +
      ", highlighted=" + isHighlighted +
      ", usedReason=" + usedReason +
      ", isInSelectDestinationMode=" + isInSelectDestinationMode +
      "}"

  /**
   * Ignores source, parent and all flags, matching hashCode.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o == null || javaClass != o.javaClass) {
      return false
    }
    val that = o as ExplorerItem
    if (type != that.type) {
      return false
    }
    return if (fileEntity != that.fileEntity) {
      false
    } else {
      fileType == that.fileType
    }
  }

  override fun hashCode(): Int {
    var result = type?.hashCode() ?: 0
    result = 31 * result + (fileEntity?.hashCode() ?: 0)
    result = 31 * result + (fileType?.hashCode() ?: 0)
    return result
  }

  companion object {
    const val FILE_ENTITY_TYPE_ID: Int = 1
    const val FOLDER_ENTITY_TYPE_ID: Int = 2
    const val FILE_HEADER_TYPE_ID: Int = 3
    const val FOLDERS_HEADER_TYPE_ID: Int = 4
    const val BOTTOM_PADDING_TYPE_ID: Int = 5
    const val LOADING_TYPE_ID: Int = 6

    /**
     * Returns false whenever either item lacks a fileEntity, even if all flags match, because the
     * dates cannot be compared.
     */
    fun areContentsTheSame(oldFile: ExplorerItem, newFile: ExplorerItem): Boolean = oldFile.isSelected == newFile.isSelected
        && oldFile.isInSelectMode == newFile.isInSelectMode
        && oldFile.isInSelectDestinationMode == newFile.isInSelectDestinationMode
        && oldFile.isLocked == newFile.isLocked
        && oldFile.isHighlighted == newFile.isHighlighted
        && oldFile.usedReason === newFile.usedReason
        && areModifyTimesTheSame(oldFile, newFile)

    private fun areModifyTimesTheSame(oldItem: ExplorerItem, newItem: ExplorerItem): Boolean {
      val oldEntity = oldItem.fileEntity
      val newEntity = newItem.fileEntity
      return oldEntity != null && newEntity != null && oldEntity.date == newEntity.date
    }

    /**
     * Compares names only, so same-named entries in different folders count as equal.
     */
    fun equalsEntities(oldItem: ExplorerItem?, newItem: ExplorerItem?): Boolean = (
        oldItem != null
            && newItem != null
            && oldItem.fileEntity != null
            && newItem.fileEntity != null
        )
        && TextUtils.equals(oldItem.fileEntity!!.name, newItem.fileEntity!!.name)

    /**
     * Returns a single LOADING item with no entity, source or parent.
     */
    fun createLoadingItemList(): List<ExplorerItem> {
      val loadingList: MutableList<ExplorerItem> = ArrayList()
      loadingList.add(ExplorerItem(Type.LOADING, null, null, null))
      return loadingList
    }
  }
}
