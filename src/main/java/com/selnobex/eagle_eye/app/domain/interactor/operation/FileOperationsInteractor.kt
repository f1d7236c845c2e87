package com.selnobex.eagle_eye.app.domain.interactor.operation

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel

/**
 * Lives as long as a file operation service: its work on the operations of the model is dropped
 * when the service stops.
 */
class FileOperationsInteractor(private val fileOperationsModel: FileOperationsModel) {

    private val helper = RxHelper()

    fun stop() {
        helper.dispose()
    }
}
