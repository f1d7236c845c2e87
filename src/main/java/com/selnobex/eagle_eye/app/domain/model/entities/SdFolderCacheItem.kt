package com.selnobex.eagle_eye.app.domain.model.entities

import android.support.v4.provider.DocumentFile

import java.io.File

/**
 * Represents cached [List]<[DocumentFile]> of [File] for the specified [DocumentFile]
 * @param correspondingFolder [File] of existing folder or NULL if folder does not exist
 * @param documentFile [DocumentFile] which was used to obtain [fileList]
 * @param fileList [List]<[DocumentFile]> of files from [documentFile]
 */
class SdFolderCacheItem(
        val correspondingFolder: File?,
        val documentFile: DocumentFile,
        val fileList: List<DocumentFile>
)
