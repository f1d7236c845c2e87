/*
 * Describes a toolbar's look as mutable fields, set through a generic builder that wraps one
 * instance of the chosen subclass. Setter calls only stage values inside the builder. build() then
 * copies every staged value onto the wrapped instance at once and returns it, so unset fields get
 * the builder's defaults rather than the class's own.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar

import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarConfig

/**
 * Holds toolbar appearance settings.
 */
open class ToolbarAppearance {
    var title: String? = null
    var toggleState: ToolbarButton? = null
    var rightItems: List<ToolbarConfig>? = null
    var backgroundId: Int = 0
    var appBarBackgroundId: Int = 0

    class Builder<T : ToolbarAppearance>(private val toolbarAppearance: T) {
        private var title: String? = null
        private var toggleState: ToolbarButton? = null
        /**
         * After build(), unset background ids are -1, not the 0 that a bare instance holds.
         */
        private var backgroundId: Int = -1
        /**
         * Unless replaced, build() sets a single NONE menu item rather than null.
         */
        private var rightItems: List<ToolbarConfig> =
            listOf(ToolbarConfig(ToolbarConfig.MenuItem.NONE))
        private var appBarBackgroundId: Int = -1

        fun toggleState(drawerToggleState: ToolbarButton): Builder<T> {
            toggleState = drawerToggleState
            return this
        }

        fun title(title: String): Builder<T> {
            this.title = title
            return this
        }

        fun backgroundId(backgroundId: Int): Builder<T> {
            this.backgroundId = backgroundId
            return this
        }

        fun appBarBackgroundId(appBarBackgroundId: Int): Builder<T> {
            this.appBarBackgroundId = appBarBackgroundId
            return this
        }

        fun rightItems(rightItems: List<ToolbarConfig>): Builder<T> {
            this.rightItems = rightItems
            return this
        }

        /**
         * Writes into the same wrapped instance on every call, so calling build() twice returns
         * one shared object.
         */
        fun build(): T {
            toolbarAppearance.toggleState = toggleState
            toolbarAppearance.title = title
            toolbarAppearance.backgroundId = backgroundId
            toolbarAppearance.rightItems = rightItems
            toolbarAppearance.appBarBackgroundId = appBarBackgroundId
            return toolbarAppearance
        }
    }

    companion object {
        /**
         * Returns Builder<*>, so build() here is typed only as its ToolbarAppearance bound.
         */
        fun builder(): Builder<*> =
            Builder(ToolbarAppearance())
    }
}
