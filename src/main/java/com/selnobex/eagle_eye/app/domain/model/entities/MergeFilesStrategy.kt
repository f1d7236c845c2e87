package com.selnobex.eagle_eye.app.domain.model.entities

/**
 * Merge files strategy for file manager on case of matching file names in source and destination folders.
 *
 * @property KEEP_BOTH is a strategy when the files left both
 * @property REPLACE is a strategy when the destinate file is replaced by the source file
 * @property SKIP is a strategy when the source file's being skipped
 */
enum class MergeFilesStrategy {

    /**
     * Ordinals follow declaration order, so reordering changes ordinal() for every constant.
     */
    KEEP_BOTH,
    REPLACE,
    SKIP

}
