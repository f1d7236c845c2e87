/*
 * Sends a file's bytes as the body of a commons-httpclient request by handing the file stream and
 * the request stream to a StreamTransfer callback that does the copying. The content length comes
 * from the file entity's declared length, with a fallback to the stream when that length is not
 * positive. The file stream is read and closed within a single writeRequest call.
 */
package com.selnobex.eagle_eye.app.data.webdav

import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity
import com.selnobex.eagle_eye.app.data.operations.FileOperations
import org.apache.commons.httpclient.methods.RequestEntity
import org.slf4j.LoggerFactory
import java.io.Closeable
import java.io.IOException
import java.io.OutputStream

internal class ObservableRequestEntity(
	private val fileTransferEntity: FileTransferEntity,
	private val requestContentType: String,
	private val transferCallback: FileOperations.StreamTransfer
) : RequestEntity {

	private val logger = LoggerFactory.getLogger("ObservableRequestEntity")

	/**
	 * False because writeRequest uses up and closes the file stream, so the body can be sent only
	 * once.
	 */
	override fun isRepeatable() = false

	override fun writeRequest(outputStream: OutputStream) {
		val inputStream = fileTransferEntity.inputStream
		try {
			// Failures are logged and rethrown, so the request does not finish with only part of
			// the body written.
			transferCallback.transfer(inputStream, outputStream)
		} catch (e: Exception) {
			logger.warn("Error while writing file", e)
			throw e
		} finally {
			// Runs on success and on failure, so the file stream is released even when the
			// transfer throws.
			inputStream.closeQuietly()
		}
	}

	/**
	 * A positive declared length wins. For 0 or a negative value such as -1, the stream's
	 * available() count is used, and 0 is used if that check throws.
	 */
	override fun getContentLength() =
		if (fileTransferEntity.contentLength > 0)
			fileTransferEntity.contentLength
		else try {
			fileTransferEntity.inputStream.available().toLong()
		} catch (e: IOException) {
			logger.warn("Error while checking available bytes", e)
			0L
		}

	override fun getContentType() = requestContentType

	// Ignores checked failures on close, but lets runtime exceptions through
	private fun Closeable?.closeQuietly() {
		try {
			this?.close()
		} catch (rethrown: RuntimeException) {
			throw rethrown
		} catch (ignored: Exception) {
		}
	}
}
