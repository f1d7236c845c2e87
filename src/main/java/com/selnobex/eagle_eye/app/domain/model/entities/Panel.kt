/*
 * Describes a panel by its type and the file operations it carries, plus a mutable lifecycle state
 * and an optional bundle; priority and singleton status are read from the type.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.os.Bundle

data class Panel(val operations: List<FileOperation>, val type: Type) {
    /**
     * These are declared outside the primary constructor, so state and infoBundle play no part in
     * equals, hashCode or the hash that toString prints.
     */
    var state: State = State.INITIALIZE_NEEDED
    var infoBundle: Bundle? = null

    constructor(type: Type) : this(emptyList<FileOperation>(), type) {}

    constructor(operation: FileOperation, type: Type) : this(listOf(operation), type) {}

    val priority: Int
        get() = type.priority

    val isSingleton: Boolean
        get() = type.isSingletonPanelType

    /**
     * Null for an empty list; otherwise only the first operation.
     */
    val operation: FileOperation?
        get() = if (operations.isNotEmpty()) operations[0] else null

    val isSingleOperation: Boolean
        get() = operations.size == 1

    override fun toString(): String {
        return "[Panel: " + type + " " + state + " " + operations + " Hash code: " + Integer.toHexString(hashCode()) + "]"
    }

    enum class Type(val priority: Int, val isSingletonPanelType: Boolean) {
        LOW_BATTERY_WARNING(500, true),
        CHOOSE_DESTINATION(400, true),
        FILE_ACTIONS(300, true),
        OPERATIONS_PROGRESS(100, true),
        MESSAGE(0, false);
    }

    enum class State {
        INITIALIZE_NEEDED, INITIALIZING, INITIALIZED,
        REMOVE_NEEDED, REMOVING, REMOVED,
        SHOWING, SHOWED, HIDING, HIDED
    }
}
