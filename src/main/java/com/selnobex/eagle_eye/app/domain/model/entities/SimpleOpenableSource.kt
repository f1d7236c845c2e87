package com.selnobex.eagle_eye.app.domain.model.entities

class SimpleOpenableSource(
        override val id: String,
        override val type: OpenableSource.Type,
        private val rawAbsolutePath: String?,
        private val rawSourceName: String?
) : OpenableSource {

    /**
     * Null raw values become an empty string, so absolutePath and sourceName are never null.
     */
    override val absolutePath: String
        get() = if (rawAbsolutePath != null) rawAbsolutePath else ""

    override val sourceName: String
        get() = if (rawSourceName != null) rawSourceName else ""

    override val fileSystemType: OpenableSource.FileSystemType
        get() = OpenableSource.FileSystemType.UNKNOWN
}
