package com.selnobex.eagle_eye.app.domain.model.entities

/**
 * isLocked and reason are independent mutable fields, and nothing here keeps them consistent.
 * isReleased is true only when both show the unlocked state.
 */
class LockItemState(
        /**
         * Does the specified Item is Locked?
         */
        var isLocked: Boolean,

        /**
         * Not null if `LockItemState`'s in a `LOCKED` state.
         *
         *
         * Not null - the `LockItemState` locked.
         * Null - the `LockItemState` unlocked.
         *
         *
         * By the reason we can define which operation locks the item.
         *
         */
        var reason: FileOperation.Type?) {

    /**
     * Is the LockItemState in a `RELEASED` state i.e. is `LockItemState` unlocked and locked reason not specified.
     *
     * @return true in case of LockItemState is in a `RELEASED` state otherwise false
     */
    internal val isReleased: Boolean
        get() = !isLocked && reason == null

    override fun toString(): String {
        return "LockItemState{" +
                "locked=" + isLocked +
                ", reason=" + reason +
                '}'.toString()
    }
}
