package com.selnobex.eagle_eye.app.domain.model.entities

import android.content.res.Resources
import com.selnobex.eagle_eye.app.R

/**
 * Local data-transfer object. Holds the [FileOperation]'s state and progress for UI.
 */
class OperationStatus
/**
 * Initialize an `Operation status` with specified [state], [progress], [speedByte]
 *
 * @param state     [state][FileOperation.State] of [FileOperation]
 * @param speedByte operation's speed in bytes
 * @param progress  progress of operation
 */
(
        /**
         * Get the current [state][FileOperation.State] of [FileOperation].
         *
         * @return the current state of operation
         */
        val state: FileOperation.State,
        /**
         * Get operation's progress.
         *
         * @return progress of operation
         */
        val progress: Int,
        /**
         * Get operation's speed in bytes.
         *
         * @return speed in bytes
         */
        val speedByte: Long) {

    /**
     * Get the progress string of [FileOperation]: the completed progress while it is
     * [EXECUTING][FileOperation.State.EXECUTING] with a non-negative progress, otherwise the queued string.
     *
     * @return the progress string
     */
    fun getCompleteString(resources: Resources): String {
        // Any state other than EXECUTING shows the queued text, and so does a negative progress
        // while executing. Enum constants are singletons, so the !== reference comparison is
        // exact.
        return if (state !== FileOperation.State.EXECUTING || progress < 0) {
            resources.getString(R.string.operation_queued)
        } else {
            // With EXECUTING and progress 42, operation_complete is formatted with 42.
            // String.format uses the default locale for the number.
            String.format(resources.getString(R.string.operation_complete), progress)
        }
    }
}
