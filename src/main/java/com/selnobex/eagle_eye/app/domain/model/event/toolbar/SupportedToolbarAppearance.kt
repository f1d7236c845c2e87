/*
 * Provides a builder that fills a new SupportedToolbarAppearance, so build() returns this subclass
 * instead of the base type.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar

/**
 * Holds Supported Formats Screen toolbar data.
 */
class SupportedToolbarAppearance : ToolbarAppearance() {
    companion object {
        fun builder(): ToolbarAppearance.Builder<SupportedToolbarAppearance> =
            ToolbarAppearance.Builder(SupportedToolbarAppearance())
    }
}
