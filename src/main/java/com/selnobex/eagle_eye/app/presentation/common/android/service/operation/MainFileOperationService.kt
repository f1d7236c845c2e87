/*
 * Service variant that builds FileOperationPresenter(true), so its presenter is injected from the
 * UI component, and that stops itself on request.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import com.selnobex.eagle_eye.app.presentation.common.android.service.BaseMvpService

class MainFileOperationService : BaseMvpService(), StoppableOperationService
{
	lateinit var presenter: FileOperationPresenter

	fun createPresenter() = FileOperationPresenter(true)

	override fun stopService()
	{
		stopSelf()
	}
}
