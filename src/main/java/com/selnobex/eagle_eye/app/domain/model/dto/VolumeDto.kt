/*
 * Describes a storage volume as an OpenableSource: id, type, name, path and file system type are
 * fixed in the primary constructor, while size, used space and four flags are mutable body
 * properties. Secondary constructors build an undefined placeholder, a bare description, a fully
 * populated volume, or a local directory measured from disk. The body properties fall outside the
 * members a data class generates, so copy, equals, hashCode and toString are written by hand.
 * equals and hashCode check size and the clone-target and slow-device flags, but not usedSpace,
 * isUsed or isReadOnly. @Parcel lets Parceler pass the volume between components.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import android.os.StatFs
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.FileSystemType
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.Type
import java.io.File
import org.parceler.Parcel

@Parcel
data class VolumeDto(
  private val id: String,
  private val type: Type,
  private val name: String,
  private val path: String,
  private val fileSystemType: FileSystemType
) : OpenableSource {
  override fun getAbsolutePath(): String = path

  override fun getSourceName(): String = name

  override fun getId(): String = id

  override fun getType(): Type = type

  override fun getFileSystemType(): FileSystemType = fileSystemType

  var size: Long = 0
  var usedSpace: Long = 0
  var isUsed: Boolean = false
  var isReadOnly: Boolean = false
  var isCloneTarget: Boolean = false
  var isSlowDevice: Boolean = false

  /**
   * Placeholder with UNDEFINED_ID, Type.UNDEFINED, empty name and path and an unknown file system;
   * size and flags keep their defaults of 0 and false.
   */
  constructor() : this(
    UNDEFINED_ID,
    Type.UNDEFINED,
    "",
    "",
    FileSystemType.UNKNOWN
  )

  /**
   * Takes name before type, the reverse of the primary constructor; the file system type is set to
   * UNKNOWN.
   */
  constructor(
    id: String,
    name: String,
    type: Type,
    path: String
  ) : this(id, type, name, path, FileSystemType.UNKNOWN)

  /**
   * Identity goes through the primary constructor, then the body assigns each mutable field; the
   * parcel reader builds volumes this way.
   */
  constructor(
    id: String,
    type: Type,
    size: Long,
    usedSpace: Long,
    name: String,
    path: String,
    isUsed: Boolean,
    isReadOnly: Boolean,
    fileSystemType: FileSystemType,
    isCloneTarget: Boolean,
    isSlowDevice: Boolean
  ) : this(id, type, name, path, fileSystemType) {
    this.size = size
    this.usedSpace = usedSpace
    this.isUsed = isUsed
    this.isReadOnly = isReadOnly
    this.isCloneTarget = isCloneTarget
    this.isSlowDevice = isSlowDevice
  }

  /**
   * The id is LOCAL_PREFIX plus the name, so the name "sdcard" gives the id "local-sdcard".
   */
  constructor(file: File, name: String) : this(
    LOCAL_PREFIX + name,
    Type.LOCAL,
    name,
    file.absolutePath,
    FileSystemType.UNKNOWN
  ) {
    // A path that exists is measured with StatFs; otherwise File.totalSpace is used, which gives 0
    // for a path that names no partition.
    size = if (file.exists()) StatFs(file.absolutePath).totalBytes
    else file.totalSpace

    // Used space is total minus available: 64 GB total with 20 GB available gives 44 GB used.
    usedSpace = size - if (file.exists()) StatFs(file.absolutePath).availableBytes
    else file.usableSpace

    isUsed = false
  }

  /**
   * Rebuilds the identity through the primary constructor and copies every mutable field, so the
   * copy equals the original.
   */
  fun copy() = VolumeDto(
    id, type, name,
    path, fileSystemType
  ).apply {
    size = this@VolumeDto.size
    usedSpace = this@VolumeDto.usedSpace
    isUsed = this@VolumeDto.isUsed
    isReadOnly = this@VolumeDto.isReadOnly
    isCloneTarget = this@VolumeDto.isCloneTarget
    isSlowDevice = this@VolumeDto.isSlowDevice
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VolumeDto) return false
    // Rejects subclasses even when the is-check has passed.
    if (javaClass != other.javaClass) return false

    // usedSpace, isUsed and isReadOnly are not compared, so volumes that differ only in these
    // fields are equal.
    if (size != other.size) return false
    if (isCloneTarget != other.isCloneTarget) return false
    if (isSlowDevice != other.isSlowDevice) return false
    if (id != other.id) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (path != other.path) return false
    if (fileSystemType != other.fileSystemType) return false

    return true
  }

  /**
   * Combines the same fields that equals compares, so equal volumes hash alike.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type.hashCode()
    // Folds the Long into an Int by xor-ing its high 32 bits into the low 32 bits.
    result = 31 * result + (size xor (size ushr 32)).toInt()
    result = 31 * result + name.hashCode()
    result = 31 * result + path.hashCode()
    result = 31 * result + fileSystemType.hashCode()
    result = 31 * result + if (isCloneTarget) 1 else 0
    result = 31 * result + if (isSlowDevice) 1 else 0
    return result
  }

  override fun toString(): String {
    return "VolumeDTO(id=$id, type=$type, name=$name, " +
        "path=$path, fileSystemType=$fileSystemType, size=$size, usedSpace=$usedSpace, " +
        "isUsed=$isUsed, isReadOnly=$isReadOnly, isCloneTarget=$isCloneTarget, " +
        "isSlowDevice=$isSlowDevice)"
  }

  companion object {
    const val UNDEFINED_SPACE = -1
    const val UNDEFINED_ID = "undefined_id"
    const val LOCAL_PREFIX = "local-"
  }
}
