package com.selnobex.eagle_eye.app.presentation.common.android.service.operation

import com.registry.i

/**
 * The presenter's view; the idle timer calls stopService from its own thread.
 */
interface StoppableOperationService : i
{
	fun stopService()
}
