/*
 * Tracks temporary file paths in a mutable set, where duplicates collapse and removing an absent
 * path does nothing.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

/**
 * The default set is new for each instance, but a set passed in is shared and changed directly.
 */
data class TempFileListDto(val tempFiles: MutableSet<String> = HashSet()) {
    fun addPath(path: String) {
        tempFiles.add(path)
    }

    fun removePath(path: String) {
        tempFiles.remove(path)
    }

    fun removePaths(paths: Collection<String>) {
        tempFiles.removeAll(paths)
    }
}
