/*
 * Pairs a folder's file entries with a flag telling whether that list was trimmed.
 */
package com.selnobex.eagle_eye.app.data.operations.dto

import com.selnobex.eagle_eye.app.data.local.model.FileEntity

data class FilesInFolderDto(val fileEntities: List<FileEntity>, val isFileListTrimmed: Boolean)
