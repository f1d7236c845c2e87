/*
 * Sets the contract for file work on paths relative to a root the implementation chooses, with
 * failures thrown as IOException. Long calls take an AtomicBoolean that the caller sets to ask for
 * a stop. writeFile reports progress through ProgressListener. replaceFileContent hands the
 * copying to a StreamTransfer, so the caller decides how input bytes reach the output.
 */
package com.selnobex.eagle_eye.app.data.operations

import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity
import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto
import com.selnobex.eagle_eye.app.data.operations.dto.TotalFilesInfo
import com.selnobex.eagle_eye.app.domain.model.dto.OperationMetaDto
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean

interface FileOperations {
  @Throws(IOException::class)
  fun listFiles(relativePath: String, showHidden: Boolean, cancelFlag: AtomicBoolean): FilesInFolderDto
  
  @Throws(IOException::class)
  fun listFilesWithOptions(relativePath: String, showHidden: Boolean, recursive: Boolean, cancelFlag: AtomicBoolean): FilesInFolderDto
  
  /**
   * filter may be null, and startTime and endTime are passed as raw longs; this is the only method
   * that also declares FileOperationException.
   */
  @Throws(FileOperationException::class, IOException::class)
  fun calculateSize(relativePath: String, filter: String?, startTime: Long, endTime: Long, cancelFlag: AtomicBoolean): TotalFilesInfo
  
  @Throws(IOException::class)
  fun writeFile(relativePath: String, file: FileTransferEntity, listener: ProgressListener, cancelFlag: AtomicBoolean): OperationMetaDto
  
  @Throws(IOException::class)
  fun replaceFileContent(relativePath: String, transfer: StreamTransfer, cancelFlag: AtomicBoolean)
  
  @Throws(IOException::class)
  fun renameFile(relativePath: String, newName: String): Boolean
  
  @Throws(IOException::class)
  fun setHidden(relativePath: String, hidden: Boolean): Boolean
  
  @Throws(IOException::class)
  fun openFile(relativePath: String): FileTransferEntity
  
  @Throws(IOException::class)
  fun ensureDirectory(relativePath: String): Boolean
  
  @Throws(IOException::class)
  fun exists(relativePath: String): Boolean
  
  @Throws(IOException::class)
  fun deleteFile(relativePath: String): Boolean
  
  /**
   * Being a fun interface, it can be given as a lambda over the two streams.
   */
  fun interface StreamTransfer {
    @Throws(IOException::class)
    fun transfer(input: InputStream, output: OutputStream)
  }
  
  /**
   * Each call gives only the bytes since the last call, so a listener sums them for a total.
   */
  fun interface ProgressListener {
    fun onBytesProcessed(bytesDelta: Long)
  }
}
