/*
 * Service variant that builds FileOperationPresenter(false), so its presenter is injected from the
 * explorer component, and that stops itself on request.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import com.selnobex.eagle_eye.app.presentation.common.android.service.BaseMvpService

class UploadFileOperationService : BaseMvpService(), StoppableOperationService
{
	lateinit var presenter: FileOperationPresenter

	fun createPresenter() = FileOperationPresenter(false)

	override fun stopService()
	{
		stopSelf()
	}
}
