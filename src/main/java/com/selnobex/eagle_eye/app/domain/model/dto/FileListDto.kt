/*
 * Carries one explorer listing: its items, the breadcrumb path to them, and a flag marking whether
 * the listing was trimmed.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem

data class FileListDto(val explorerItems: List<ExplorerItem>, val breadcrumb: List<ExplorerItem>, val trimmed: Boolean)
