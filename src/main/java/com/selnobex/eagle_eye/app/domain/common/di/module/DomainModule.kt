/*
 * Returns a new PolicyStateHolder on every call and keeps no instance of its own.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module

import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder

class DomainModule {
    fun provideInteractor(): PolicyStateHolder = PolicyStateHolder()
}
