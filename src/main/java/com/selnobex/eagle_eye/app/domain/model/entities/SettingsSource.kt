/*
 * A fixed openable source for settings: its id, absolute path and source name all return the
 * SETTINGS constant, its type is LOCAL and its file system type is UNKNOWN.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

class SettingsSource : OpenableSource {

    override fun getId(): String
        = SETTINGS

    override fun getType(): OpenableSource.Type
        = OpenableSource.Type.LOCAL

    override fun getAbsolutePath(): String
        = SETTINGS

    override fun getSourceName(): String
        = SETTINGS

    override fun getFileSystemType(): OpenableSource.FileSystemType
        = OpenableSource.FileSystemType.UNKNOWN

    companion object {
        const val SETTINGS = "SETTINGS"

        fun create(): SettingsSource {
            return SettingsSource()
        }
    }
}
