/*
 * Loader stages whose predicates compare ordinals, so each isX check is true only for stages
 * declared after the named stage.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

enum class VirtualLoaderState {

    /**
     * Declaration order matters because reordering changes every predicate; for example, isCreated
     * is true for RESOLVING and SAVING but false for IDLE, LOADING and CREATING.
     */
    IDLE, LOADING, CREATING, RESOLVING, SAVING;

    fun isLoaded(): Boolean {
        return isLoaded(this)
    }

    fun isCreated(): Boolean {
        return isCreated(this)
    }

    fun isResolved(): Boolean {
        return isResolved(this)
    }

    fun isSaved(): Boolean {
        return isSaved(this)
    }

    fun inProgress(): Boolean {
        return inProgress(this)
    }

    companion object {
        fun isLoaded(state: VirtualLoaderState): Boolean {
            return state.ordinal > LOADING.ordinal
        }

        fun isCreated(state: VirtualLoaderState): Boolean {
            return state.ordinal > CREATING.ordinal
        }

        fun isResolved(state: VirtualLoaderState): Boolean {
            return state.ordinal > RESOLVING.ordinal
        }

        fun isSaved(state: VirtualLoaderState): Boolean {
            return state.ordinal > SAVING.ordinal
        }

        /**
         * Every stage except IDLE counts as in progress.
         */
        fun inProgress(state: VirtualLoaderState): Boolean {
            return state !== IDLE
        }
    }
}
