/*
 * Runs queued file operations inside a service. Each list the file operations model emits is given
 * to the first handler that accepts each operation, and executing operations get progress logging.
 * Cancel requests go to every handler that accepts them. Remote, non-cancelled work marks the
 * device as not safe to disconnect. An empty list arms an idle timer that stops the hosting
 * service if the model is still empty 10 seconds later, and a non-empty list disarms it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.interactor.operation.FileOperationsInteractor
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import java.util.Timer
import java.util.TimerTask

class FileOperationPresenter(private val mainService: Boolean) : BasePresenter2<StoppableOperationService>()
{

	companion object
	{
		// Milliseconds the operation list must stay empty before the hosting service is stopped,
		// that is 10 s.
		private const val IDLE_TIMEOUT = 10000L
	}

	override fun isInitDeferred(): Boolean = true

	private val operationDispatcher: FileOperationsInteractor

	lateinit var fileOperationsModel: FileOperationsModel
	lateinit var hummingBirdDeviceStateModel: HummingBirdDeviceStateModel
	lateinit var operationHandlers: Set<FileOperationHandler>

	/**
	 * Holds the pending shutdown timer, or null when none is armed. It is only touched through the
	 * two synchronized timer methods, so the list-update path and the timer thread share this
	 * presenter's monitor.
	 */
	private var idleTimer: Timer? = null

	init
	{
		// This must run before the interactor is built, because the next line reads the lateinit
		// fileOperationsModel, and reading an unset lateinit throws.
		initialize()
		operationDispatcher = FileOperationsInteractor(fileOperationsModel)
		observeFileOperations()
		observeCancelRequests()
	}

	override fun injectDependencies()
	{
		// The main service takes its dependencies from the UI component, and the upload service
		// takes them from the explorer component.
		if (mainService)
			ComponentHolder.getUiComponent().inject(this)
		else
			ComponentHolder.getExplorerComponent().inject(this)
	}

	override fun onStart()
	{
		super.onStart()
		for (handler in operationHandlers)
			handler.start()
	}

	override fun onDestroy()
	{
		super.onDestroy()
		// Handlers and the dispatcher are stopped and a pending idle timer is cancelled, so a
		// scheduled shutdown does not fire after destruction.
		for (handler in operationHandlers)
			handler.stop()
		operationDispatcher.stop()
		clearIdleTimer()
	}

	private fun observeFileOperations()
	{
		helper.subscribe(fileOperationsModel.fileOperationsObservable,
				::onFileOperationListUpdated,
				{ throwable -> logger.warn("Error while preparing file operation", throwable) })
	}

	private fun observeCancelRequests()
	{
		helper.subscribe(fileOperationsModel.observeRequestedCancelOperations(),
				{ cancelledOperation ->
					logger.debug("Remove operation: $cancelledOperation")
					// Unlike findHandler, a cancel goes to every handler whose canHandle accepts
					// the operation, not only the first one.
					for (handler in operationHandlers.filter { handler -> handler.canHandle(cancelledOperation) })
					{
						handler.cancelOperation(cancelledOperation)
					}
				},
				{ throwable -> logger.warn("Error while obtaining canceled operation", throwable) })
	}

	private fun onFileOperationListUpdated(operations: List<FileOperation>)
	{
		logger.debug("Got update of file operations list: " + operations)
		var hasRemoteOperation = false

		for (operation in operations)
		{
			val handler = findHandler(operation)
			// Operations that no handler accepts are skipped without any log entry.
			handler?.handle(operation)
			if (isRemoteOperation(operation) && !operation.isCancelled)
			{
				hasRemoteOperation = true
			}

			// Progress of an executing operation is logged under a per-operation subscription key
			val key = "file_operation" + operation.id
			if (operation.state == FileOperation.State.EXECUTING)
			{
				helper.subscribe(key,
						operation.progressStream,
						{ progressEvent ->
							logger.debug("id: " + operation.id + ", type: " + operation.operationType + ", progress: " + progressEvent.progress + ", speed: " + progressEvent.speed + ", state: " + operation.state)
						},
						{ throwable -> logger.warn("Error getting progress", throwable) })
			}
		}

		if (hasRemoteOperation)
		{
			// This class only lowers the flag, and it leaves the flag alone while the device is
			// already disconnected.
			if (!hummingBirdDeviceStateModel.isDisconnected())
			{
				logger.debug("setSafeToDisconnect(false)")
				hummingBirdDeviceStateModel.setSafeToDisconnect(false)
			}
		}
		// For example, the list empties at t=0 and the timer is armed. A non-empty list at t=4 s
		// clears it, so the service keeps running.
		if (operations.isEmpty())
		{
			startIdleTimer()
		}
		else
		{
			clearIdleTimer()
		}

		logger.debug("File operations queue is updated")
	}

	// An operation is remote when its destination or its first source is not local
	private fun isRemoteOperation(operation: FileOperation): Boolean
	{
		// Only the destination and the first source entry are checked. A null destination with an
		// empty source list counts as local.
		if (operation.destination != null && operation.destination!!.source!!.getType() != OpenableSource.Type.LOCAL)
			return true

		if (!operation.source.isEmpty() && operation.source[0].source!!.getType() != OpenableSource.Type.LOCAL)
			return true

		return false
	}

	private fun findHandler(operation: FileOperation): FileOperationHandler?
	{
		// Returns the first accepting handler in the set's iteration order, or null if none
		// accepts.
		for (handler in operationHandlers)
		{
			if (handler.canHandle(operation))
				return handler
		}
		return null
	}

	@Synchronized
	private fun clearIdleTimer()
	{
		if (idleTimer != null)
			idleTimer!!.cancel()
		logger.debug("Clearing idle timer")
		idleTimer = null
	}

	// Stops the service once no operations are left after the idle timeout
	@Synchronized
	private fun startIdleTimer()
	{
		// Cancelling any earlier timer first keeps at most one shutdown pending.
		clearIdleTimer()

		logger.debug("Service will be shut down in " + IDLE_TIMEOUT + "ms if no new tasks are received")
		idleTimer = Timer("FileOperationPresenter IdleTimer")
		idleTimer!!.schedule(object : TimerTask()
		{
			override fun run()
			{
				logger.debug("Service is about to be stopped because idle timeout of " + IDLE_TIMEOUT + "ms has been reached")
				// The model is checked again when the timeout fires, so the service stops only if
				// it still holds no operations at that moment.
				if (fileOperationsModel.getAllOperations().isEmpty())
				{
					viewState.stopService()
					logger.debug("Service stopped")
					clearIdleTimer()
				}
				else
				{
					// Either way the timer is dropped, and only the next empty list arms it again.
					clearIdleTimer()
				}
			}
		}, IDLE_TIMEOUT)
	}
}
