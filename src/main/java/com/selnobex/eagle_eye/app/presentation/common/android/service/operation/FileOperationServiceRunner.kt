/*
 * Starts the file operation service whenever the file operations model emits a list, choosing the
 * upload or main service by isUploadMode. It subscribes once, at construction. Every emission
 * calls startService, empty ones included. For a service that is already running, Android delivers
 * another start command rather than creating a second instance, and the service's presenter
 * decides when to stop.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import android.content.Context
import android.content.Intent
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import org.slf4j.LoggerFactory

class FileOperationServiceRunner(val appContext: Context, private val fileOperationsModel: FileOperationsModel, val isUploadMode: Boolean)
{
	private val subscriptionHelper = RxHelper()

	init
	{
		subscribeToOperations()
		logger.debug("FileOperationServiceRunner created")
	}

	private fun subscribeToOperations()
	{
		subscriptionHelper.watch(fileOperationsModel.fileOperationsObservable, { operations ->
			val intent = Intent(appContext, if (isUploadMode) UploadFileOperationService::class.java else MainFileOperationService::class.java)
			logger.debug("Try to start service " + intent)
			appContext.startService(intent)
		}, { throwable -> logger.warn("Error while watching file operations in ServiceRunner", throwable) })
	}

	companion object
	{
		private val logger = LoggerFactory.getLogger("FileOperationServiceRunner")
	}
}
