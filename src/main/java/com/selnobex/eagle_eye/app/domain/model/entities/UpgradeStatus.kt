/*
 * An upgrade state with a progress value; the idle and done factories leave progress at its
 * default of 0, and @JvmOverloads lets Java callers omit it too.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

data class UpgradeStatus @JvmOverloads constructor(val state: UpgradeState, val progress: Int = 0) {

    enum class UpgradeState {
        IDLE, IN_PROGRESS, DONE
    }

    companion object {

        fun idle(): UpgradeStatus {
            return UpgradeStatus(UpgradeState.IDLE)
        }

        fun done(): UpgradeStatus {
            return UpgradeStatus(UpgradeState.DONE)
        }
    }
}
