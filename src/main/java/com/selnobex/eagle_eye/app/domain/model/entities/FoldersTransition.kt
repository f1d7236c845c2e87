/*
 * Holds a pair of nullable explorer items, from and to.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

data class FoldersTransition(val from: ExplorerItem?, val to: ExplorerItem?)
