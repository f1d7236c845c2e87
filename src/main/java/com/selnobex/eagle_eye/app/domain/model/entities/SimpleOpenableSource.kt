/*
 * An openable source built from plain values, with the file system type always UNKNOWN.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

class SimpleOpenableSource(
        private val id: String,
        private val type: OpenableSource.Type,
        private val rawAbsolutePath: String?,
        private val rawSourceName: String?
) : OpenableSource {

    override fun getId(): String = id

    override fun getType(): OpenableSource.Type = type

    /**
     * A null raw path or name is returned as an empty string, so these getters never give callers
     * null.
     */
    override fun getAbsolutePath(): String
        = if (rawAbsolutePath != null) rawAbsolutePath else ""

    override fun getSourceName(): String
        = if (rawSourceName != null) rawSourceName else ""

    override fun getFileSystemType(): OpenableSource.FileSystemType
        = OpenableSource.FileSystemType.UNKNOWN
}
