/*
 * Describes a file, directory or stream-backed item, built from a java.io.File, a Uri, an
 * OpenableSource or an open InputStream, and parcelled by FileEntity$$Parcelable. Only the five
 * primary-constructor values take part in data-class equals, hashCode and copy. Date, size,
 * fullPath, parent, stream and meta are mutable extras that the secondary constructors fill in.
 * Sorting puts directories before files, then orders by name.
 */
package com.selnobex.eagle_eye.app.data.local.model

import android.net.Uri
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils
import org.joda.time.LocalDateTime
import org.parceler.Parcel
import org.parceler.ParcelConstructor
import java.io.File
import java.io.InputStream

@Parcel
data class FileEntity(val id: String, var name: String,
                      val directory: Boolean, val absolutePath: String,
                      val extension: String) :
        Comparable<FileEntity> {

    var date: LocalDateTime = LocalDateTime.now()
    var size = FILE_SIZE_UNDEFINED
    var fullPath: Uri = Uri.EMPTY
    var parent: FileEntity? = null
    /**
     * Set only by the stream constructor and never written to a parcel, so it is null after
     * unparcelling.
     */
    var contentInputStream: InputStream? = null

    /**
     * A val, so the parcel reader replaces it by reflection.
     */
    val fileEntityMeta: FileEntityMeta = FileEntityMeta()

    @ParcelConstructor
    constructor(id: String, name: String,
                directory: Boolean, absolutePath: String,
                date: LocalDateTime, size: Long, extension: String,
                fullPath: Uri, parent: FileEntity?)
        : this(id, name, directory, absolutePath, extension) {
        this.date = date
        this.size = size
        this.fullPath = fullPath
        this.parent = parent
    }

    @JvmOverloads
    constructor(file: File, isDirectory: Boolean = file.isDirectory, fileName: String = file.name, fullPath: Uri = Uri.fromFile(file))
        : this(file.absolutePath, fileName, isDirectory, file.absolutePath, FileUtils.getFileExtension(fileName)) {
        // File.lastModified returns 0 for a missing or unreadable file, so 0 falls back to the
        // current time.
        date = LocalDateTime(if (file.lastModified() == 0L) System.currentTimeMillis() else file.lastModified())
        size = file.length()
        this.fullPath = fullPath
        // Recurses up the ancestor chain, one FileEntity per directory until the root, each
        // reading its own File metadata.
        parent = if (file.parentFile != null) FileEntity(file.parentFile) else null
    }

    @JvmOverloads
    constructor(fullPath: Uri, isDirectory: Boolean, fileName: String = File(fullPath.path).name) : this(File(fullPath.path), isDirectory, fileName, fullPath)

    constructor(name: String, isDirectory: Boolean, absolutePath: String, date: LocalDateTime,
                size: Long, extension: String, fullPath: Uri, parent: FileEntity)
        : this(absolutePath, name, isDirectory, absolutePath, extension) {
        this.date = date
        this.size = size
        this.fullPath = fullPath
        this.parent = parent
    }

    constructor(source: OpenableSource) : this(
            source.getAbsolutePath(), source.getSourceName(), true, source.getAbsolutePath(), "") {
        fullPath = Uri.parse(source.getAbsolutePath())
    }

    constructor(fullPath: Uri, name: String, contentInputStream: InputStream, size: Long) :
            this(fullPath.path
                    ?: fullPath.toString(), name, false, fullPath.path
                    ?: "", FileUtils.getFileExtension(name)) {

        this.size = size
        this.fullPath = fullPath
        this.contentInputStream = contentInputStream
    }

    val isDirectory: Boolean
        get() = directory

    override fun compareTo(other: FileEntity): Int {
        // Example: directory "b" sorts before file "a"; two files compare by case-sensitive
        // String.compareTo on their names.
        return if (isDirectory && !other.isDirectory)
            -1
        else if (!isDirectory && other.isDirectory)
            1
        else
            name.compareTo(other.name)
    }

    companion object {

        const val FILE_SIZE_UNDEFINED = -1L
    }

}
