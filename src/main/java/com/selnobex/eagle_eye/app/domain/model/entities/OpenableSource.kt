package com.selnobex.eagle_eye.app.domain.model.entities

interface OpenableSource {

    /**
     * The largest single file size in bytes. FAT32 and VFAT get 4 GiB minus 1, which is
     * 4,294,967,295. The trailing L makes the last multiplication Long; with all-Int math the
     * product would overflow.
     */
    enum class FileSystemType(val fileSizeLimit: Long) {
        FAT32(4 * 1024 * 1024 * 1024L - 1),
        VFAT(4 * 1024 * 1024 * 1024L - 1),
        EXFAT(0),
        NTFS(0),
        EXT4(0),
        UNKNOWN(0)
    }

    /**
     * Types of source
     *
     *  VIRTUAL is virtual source
     *  LOCAL is folder from phone's drive
     *  HUMMINGBIRD is HB source
     *  USB is USB drive
     *  SD is SD card
     */
    enum class Type {

        VIRTUAL,
        LOCAL,
        HUMMINGBIRD,
        USB,
        SD,
        UNDEFINED
    }

    /**
     * A unique identification of the source.
     *
     * @return a String represents source's identification
     */
    fun getId(): String

    /**
     * Gets the type of enum [Type].
     *
     * @return the Type of enum Type
     */
    fun getType(): Type

    /**
     * A readable name of the source. Returns a Name of Source.
     *
     * @return a String represents a name of Source
     */
    fun getSourceName(): String

    /**
     * Gets an absolute path of the source, e.g.
     * `/storage/emulated/eagle_eye`,
     * `/storage/8800-1FEA`,
     * `localhost`.
     *
     * @return a String with an absolute path of the source
     */
    fun getAbsolutePath(): String

    /**
     * Gets a type of the filesystem.
     *
     * @return an enum value of filesystem's type
     */
    fun getFileSystemType(): FileSystemType
}
