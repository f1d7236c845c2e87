package com.selnobex.eagle_eye.app.domain.model.entities

class SettingsSource : OpenableSource {

    /**
     * Id, path and name all return the SETTINGS constant, so every instance reports the same
     * values.
     */
    override val id: String
        get() = SETTINGS

    override val type: OpenableSource.Type
        get() = OpenableSource.Type.LOCAL

    override val absolutePath: String
        get() = SETTINGS

    override val sourceName: String
        get() = SETTINGS

    override val fileSystemType: OpenableSource.FileSystemType
        get() = OpenableSource.FileSystemType.UNKNOWN

    companion object {
        const val SETTINGS = "SETTINGS"

        fun create(): SettingsSource {
            return SettingsSource()
        }
    }
}
