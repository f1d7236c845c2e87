/*
 * Describes one request to list explorer items, made either through the constructor or through the
 * nested fluent Builder. The two ways differ in defaults: the constructor leaves isNewFiles and
 * isUseLoader false, while the Builder starts both at true, so leaving out the same flag gives
 * different requests. The parent list is not stored but rebuilt from source and
 * requestedFileEntity whenever it is read.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.common.files.FileExplorerUtils
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource

class FileListRequestDto(
    val source: OpenableSource? = null,
    val id: String? = null,
    val requestedFileEntity: FileEntity? = null,
    val isReturningBack: Boolean = false,
    val isUseLoader: Boolean = false,
    val isNewFiles: Boolean = false,
    val isRefresh: Boolean = false,
    val isCategorySelected: Boolean = false,
    var isObsolete: Boolean = false,
) {
    /**
     * Not cached: each read calls FileExplorerUtils.buildItemPath again with the current source
     * and requestedFileEntity, and either of them may be null.
     */
    val tempSourceParents: List<ExplorerItem>
        get() = FileExplorerUtils.buildItemPath(source, requestedFileEntity)

    class Builder {
        private var source: OpenableSource? = null
        private var id: String? = null
        private var requestedFileEntity: FileEntity? = null
        private var returningBack: Boolean = false
        private var newFiles = true
        private var refresh: Boolean = false
        private var useLoader = true
        private var categorySelected: Boolean = false
        private var obsolete: Boolean = false

        // The setters take only non-null values, so once source, id or requestedFileEntity is set,
        // the Builder cannot reset it to null.
        fun source(source: OpenableSource): Builder {
            this.source = source
            return this
        }

        fun id(id: String): Builder {
            this.id = id
            return this
        }

        fun requestedFileEntity(requestedFileEntity: FileEntity): Builder {
            this.requestedFileEntity = requestedFileEntity
            return this
        }

        fun returningBack(returningBack: Boolean): Builder {
            this.returningBack = returningBack
            return this
        }

        fun useLoader(useLoader: Boolean): Builder {
            this.useLoader = useLoader
            return this
        }

        fun newFiles(newFiles: Boolean): Builder {
            this.newFiles = newFiles
            return this
        }

        fun refresh(refresh: Boolean): Builder {
            this.refresh = refresh
            return this
        }

        fun categorySelected(categorySelected: Boolean): Builder {
            this.categorySelected = categorySelected
            return this
        }

        fun obsolete(obsolete: Boolean): Builder {
            this.obsolete = obsolete
            return this
        }

        // Fields are passed by position in constructor order, so reordering either list would
        // silently swap Boolean flags of the same type.
        fun build(): FileListRequestDto {
            return FileListRequestDto(
                source,
                id,
                requestedFileEntity,
                returningBack,
                useLoader,
                newFiles,
                refresh,
                categorySelected,
                obsolete
            )
        }
    }
}
