/*
 * Models a storage source (local, USB, SD, Hummingbird or another type) as a list of volumes, and
 * works out its sizes, free space, used flag, path and file-system type from that list. The
 * constructor fields fix its identity. friendlyName, volumes and the two flags are mutable
 * properties, set after construction or through the nine-argument constructor. Instances sort by
 * type and then by name. Equality and hashing cover type, name, id, volumes and isSlowDevice only.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.FileSystemType.UNKNOWN
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.Type.HUMMINGBIRD
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.Type.LOCAL
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.Type.SD
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource.Type.USB

import org.parceler.Parcel

@Parcel
data class FileSource(
        private val id: String,
        private val type: OpenableSource.Type,
        private val name: String,
        private val path: String,
        private val fileSystemType: OpenableSource.FileSystemType)
    : OpenableSource, Comparable<FileSource> {

    var friendlyName: String? = null
    var volumes: List<VolumeDto>? = null
    var isCloneTarget: Boolean = false
    var isSlowDevice: Boolean = false

    constructor(id: String, type: OpenableSource.Type, name: String) :
            this(id, type, name, "", UNKNOWN)

    /**
     * The parcel reader uses this constructor to restore the mutable properties along with the
     * constructor fields.
     */
    constructor(id: String, type: OpenableSource.Type, name: String, path: String,
                fileSystemType: OpenableSource.FileSystemType, friendlyName: String?,
                volumes: List<VolumeDto>?, isCloneTarget: Boolean, isSlowDevice: Boolean) :
            this(id, type, name, path, fileSystemType) {
        this.friendlyName = friendlyName
        this.volumes = volumes
        this.isCloneTarget = isCloneTarget
        this.isSlowDevice = isSlowDevice
    }

    /**
     * Falls back to name when friendlyName is null or empty.
     */
    val anyName: String
        get() = if (friendlyName.isNullOrEmpty()) name else friendlyName!!

    // A local source reports the size of its first volume only
    val totalSize: Long
        get() {
            var size = 0L
            val volumes = this.volumes
            if (volumes == null || volumes.isEmpty()) {
                return size
            }
            // Example: volumes of 100 and 50 bytes give 150 for a USB source but 100 for a LOCAL
            // one. No volumes gives 0.
            if (type == LOCAL) {
                return volumes[0].size
            } else {
                for (volume in volumes) {
                    size += volume.size
                }
            }
            return size
        }

    val totalUsed: Long
        get() {
            var size = 0L
            val volumes = this.volumes
            if (volumes == null || volumes.isEmpty()) {
                return size
            }
            // Follows the same rule as totalSize: first volume only for LOCAL, otherwise the sum
            // over all volumes.
            if (type == LOCAL) {
                return volumes[0].usedSpace
            } else {
                for (volume in volumes) {
                    size += volume.usedSpace
                }
            }
            return size
        }

    var isUsed: Boolean
        get() {
            var used = false
            val volumes = this.volumes
            if (volumes == null || volumes.isEmpty()) {
                return used
            }
            // Uses a non-short-circuit or, so the result is true when any volume is used.
            for (volume in volumes) {
                used = used or volume.isUsed
            }
            return used
        }
        set(used) {
            val volumes = this.volumes
            // Writes the same flag into every volume. With a null or empty list nothing changes,
            // and the getter keeps returning false.
            if (volumes != null && volumes.isNotEmpty()) {
                for (volume in volumes) {
                    volume.isUsed = used
                }
            }
        }

    val freeSpacePercent: Float
        get() {
            val total = totalSize
            val free = total - totalUsed
            // Example: total 200 and used 50 give free 150, so 150 * 100 / 200 = 75.0. A zero
            // total gives 0 and avoids division by zero.
            return if (total == 0L) 0f else free * 100f / total
        }

    val freeSpace: Long
        get() {
            return totalSize - totalUsed
        }

    val isRemovable: Boolean
        get() = type === USB || type === SD || type === HUMMINGBIRD

    /**
     * True only for USB and SD.
     */
    val isChild: Boolean
        get() = isRemovable && type !== HUMMINGBIRD

    val volumesAmount: Int
        get() = volumes?.size ?: 0

    val deviceId: String
        get() = id

    /**
     * Deep copy: each VolumeDto is copied, so setting isUsed on the copy leaves the original's
     * volumes alone. volumes must be non-null, or the !! throws.
     */
    fun copy(): FileSource {
        val fileSource = FileSource(id, type, name, path, fileSystemType)
        fileSource.friendlyName = friendlyName
        fileSource.isCloneTarget = isCloneTarget
        fileSource.isSlowDevice = isSlowDevice
        val volumes = ArrayList<VolumeDto>()
        for (volume in this.volumes!!) {
            volumes.add(volume.copy())
        }
        fileSource.volumes = volumes
        return fileSource
    }

    override fun getAbsolutePath(): String {
        val volumes = this.volumes
        return if (volumes != null && volumes.isNotEmpty()) {
            // Uses the first volume's path, or an empty string when there are no volumes.
            volumes[0].getAbsolutePath()
        } else ""
    }

    override fun getSourceName(): String {
        return anyName
    }

    override fun getId(): String {
        return id
    }

    override fun getFileSystemType(): OpenableSource.FileSystemType {
        val volumes = this.volumes
        // The fileSystemType constructor field is not consulted here. Only a source with exactly
        // one volume reports that volume's type; zero or several volumes give UNKNOWN.
        return if (volumes != null && volumes.size == 1) {
            volumes[0].getFileSystemType()
        } else UNKNOWN
    }

    override fun getType(): OpenableSource.Type {
        return type
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        // Equality ignores path, fileSystemType, friendlyName and isCloneTarget.
        val that = o as FileSource?

        if (isSlowDevice != that!!.isSlowDevice) return false
        if (type != that.type) return false
        if (name != that.name) return false
        if (id != that.id) return false
        return if (volumes != null)
            volumes == that.volumes else that.volumes == null

    }

    override fun hashCode(): Int {
        // Hashes the same five fields that equals compares, so equal sources hash alike.
        var result = type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + if (volumes != null) volumes!!.hashCode() else 0
        result = 31 * result + if (isSlowDevice) 1 else 0
        return result
    }

    // Hummingbird first, SD cards last
    override fun compareTo(source: FileSource): Int {
        // The resulting order is HUMMINGBIRD, LOCAL, USB, SD. Sources of the same type fall back
        // to a case-sensitive String comparison of name.
        if (this.type === source.type) {
            return this.name.compareTo(source.name)
        }
        if (this.type === HUMMINGBIRD) {
            return -1
        }
        if (this.type === SD) {
            return 1
        }
        if (this.type === LOCAL && source.type !== HUMMINGBIRD) {
            return -1
        }
        if (this.type === USB) {
            return if (source.type === SD) -1 else 1
        }
        return 1
    }

    override fun toString(): String {
        // Each volume goes on its own line after a leading newline. A null list prints as null.
        val sb = StringBuilder("FileSource(")
                .append("id=").append(id).append(", ")
                .append("type=").append(type).append(", ")
                .append("name=").append(name).append(", ")
                .append("path=").append(path).append(", ")
                .append("fileSystemType=").append(fileSystemType).append(", ")
                .append("friendlyName=").append(friendlyName).append(", ")
                .append("isCloneTarget=").append(isCloneTarget).append(", ")
                .append("isSlowDevice=").append(isSlowDevice).append(", ")
                .append("volumes:").append(volumes?.joinToString(",\n", "\n"))
                .append(")")
        return sb.toString()
    }
}
