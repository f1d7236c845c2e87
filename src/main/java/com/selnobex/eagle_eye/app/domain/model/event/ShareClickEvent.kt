/*
 * Carries the explorer items to share, and is empty when none are given.
 */
package com.selnobex.eagle_eye.app.domain.model.event

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem

class ShareClickEvent(val selectedItems: List<ExplorerItem> = emptyList())
