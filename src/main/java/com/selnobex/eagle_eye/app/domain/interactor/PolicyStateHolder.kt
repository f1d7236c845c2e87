/*
 * Shares policy, registration and policy-switch states between callers: a setter pushes a value,
 * and every subscriber of the matching getter receives it. The subjects start without a value, so
 * a new subscriber gets nothing until that setter has been called once. After that, it gets the
 * latest value at once, then each later one.
 */
package com.selnobex.eagle_eye.app.domain.interactor

import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * Keeps three independent states, each read through asObservable() and updated through onNext().
 */
class PolicyStateHolder {

    private val policiesStateSubject = BehaviorSubject.create<PoliciesState>()
    private val registrationStateSubject = BehaviorSubject.create<RegistrationState>()
    private val policySwitchesStateSubject = BehaviorSubject.create<PolicySwitchesState>()


    enum class PoliciesState { BLOCKED, UNBLOCKED }

    enum class RegistrationState { BLOCKED, UNBLOCKED }

    enum class PolicySwitchesState { ENABLED, DISABLED }

    /**
     * Each getter hides its subject behind asObservable, so subscribers cannot push values
     * themselves.
     */
    fun getPoliciesState(): Observable<PoliciesState> {
        return policiesStateSubject.asObservable()
    }

    fun getRegistrationState(): Observable<RegistrationState> {
        return registrationStateSubject.asObservable()
    }

    fun getPolicySwitchesState(): Observable<PolicySwitchesState> {
        return policySwitchesStateSubject.asObservable()
    }

    fun setPoliciesState(policiesState: PoliciesState) {
        policiesStateSubject.onNext(policiesState)
    }

    fun setRegistrationState(registrationState: RegistrationState) {
        registrationStateSubject.onNext(registrationState)
    }

    fun setPolicySwitchesState(policySwitchesState: PolicySwitchesState) {
        policySwitchesStateSubject.onNext(policySwitchesState)
    }

}
