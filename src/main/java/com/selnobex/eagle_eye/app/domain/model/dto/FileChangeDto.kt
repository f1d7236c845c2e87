/*
 * Pairs a source explorer item with its changed counterpart, labelled as rename, rotation, lock
 * state or other.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem

data class FileChangeDto(
        val sourceFile: ExplorerItem,
        val changedFile: ExplorerItem,
        val type: Type) {
    enum class Type {
        RENAME, ROTATE, LOCK_STATE, OTHER
    }
}
