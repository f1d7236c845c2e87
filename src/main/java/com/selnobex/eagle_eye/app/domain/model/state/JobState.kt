/*
 * JobState ties an OpenableSource to a job type and a mutable visibility state. Its name, id and
 * type getters read the source again on every access, so they follow any change in the source. The
 * secondary constructor sets the type to NOT_IMPORTANT, and canceledState builds an instance that
 * starts as HIDE. Callers then toggle visibility in place through updateState.
 */
package com.selnobex.eagle_eye.app.domain.model.state

import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask

data class JobState(val openableSource: OpenableSource, val jobType: Type, var state: State) : OperationTask {
    val deviceName: String get() = openableSource.getSourceName()
    val deviceId: String get() = openableSource.getId()
    val deviceType: OpenableSource.Type get() = openableSource.getType()

    constructor(
        openableSource: OpenableSource,
        state: State
    ) : this(openableSource, Type.NOT_IMPORTANT, state)

    val isCloneTarget: Boolean
        get() {
            // Each check smart-casts the source before reading isCloneTarget, so any source that
            // is neither a FileSource nor a VolumeDto gives false.
            val clonedFileSource = openableSource is FileSource && openableSource.isCloneTarget
            val clonedVolumeDto = openableSource is VolumeDto && openableSource.isCloneTarget
            return clonedFileSource || clonedVolumeDto
        }

    /**
     * State is a data class constructor property, so changing it changes equals and hashCode for
     * this instance.
     */
    fun updateState(state: State) {
        this.state = state
    }

    enum class State {
        SHOW, HIDE;
    }

    enum class Type {
        NOT_IMPORTANT, INGEST, CLONE;

        companion object {
            /**
             * Only INGEST and CLONE map across; every other FileOperation.Type throws
             * IllegalArgumentException.
             */
            fun valueOf(type: FileOperation.Type): Type {
                return when (type) {
                    FileOperation.Type.INGEST -> INGEST
                    FileOperation.Type.CLONE -> CLONE
                    else -> throw IllegalArgumentException("Incorrect operation type: $type")
                }
            }
        }
    }

    companion object {
        /**
         * Gives a hidden (HIDE) state for the given source and job type.
         */
        fun canceledState(openableSource: OpenableSource, jobType: Type): JobState {
            return JobState(openableSource, jobType, State.HIDE)
        }
    }
}
