/*
 * Carries the single explorer item chosen for an open-in action.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem

class OpenInClickEvent(val selectedItem: ExplorerItem)
