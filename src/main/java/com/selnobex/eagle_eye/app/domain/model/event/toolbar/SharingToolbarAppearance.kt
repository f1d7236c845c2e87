/*
 * Provides a builder whose build() fills and returns a new SharingToolbarAppearance, keeping the
 * subclass type.
 */
package com.selnobex.eagle_eye.app.domain.model.event.toolbar

/**
 * Holds Sharing Screen toolbar data.
 */
class SharingToolbarAppearance : ToolbarAppearance() {
    companion object {
        fun builder(): ToolbarAppearance.Builder<SharingToolbarAppearance> =
            ToolbarAppearance.Builder(SharingToolbarAppearance())
    }
}
