/*
 * Lets FileOperationPresenter ask its hosting service to stop itself.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import com.arellomobile.mvp.MvpView

interface StoppableOperationService : MvpView
{
	fun stopService()
}
