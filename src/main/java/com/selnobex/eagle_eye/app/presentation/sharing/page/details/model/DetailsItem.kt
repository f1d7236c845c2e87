/*
 * Describes one section of a sharing details form: which section it is, whether filling it is
 * optional or required, its label text and whether it is enabled.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.details.model

import com.selnobex.eagle_eye.app.R

class DetailsItem(
        val type: DetailsSection,
        val state: FieldRequirement,
        val label: String?,
        val isEnabled: Boolean
) {

    /**
     * Ties each section to the layout id of the container view that holds it.
     */
    enum class DetailsSection(val containerId: Int) {
        TITLE(R.id.social_media_details_title_container),
        DESCRIPTION(R.id.social_media_details_description_container),
        GALLERIES(R.id.social_media_details_galleries_container)
    }

    enum class FieldRequirement {
        OPTIONAL, REQUIRED
    }
}
