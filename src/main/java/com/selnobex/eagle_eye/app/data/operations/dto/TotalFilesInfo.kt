/*
 * Running totals that start at zero; callers add sizes and item counts as they go.
 */
package com.selnobex.eagle_eye.app.data.operations.dto

data class TotalFilesInfo(var totalSize: Long = 0L, var totalItems: Int = 0) {
  fun addItems(items: Int) {
    totalItems += items
  }
  
  fun addSize(size: Long) {
    totalSize += size
  }
}
