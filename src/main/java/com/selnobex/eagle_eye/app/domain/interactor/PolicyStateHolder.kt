package com.selnobex.eagle_eye.app.domain.interactor

import g.f_2
import g.i.a_2

/**
 * Keeps three independent states, each read through f() and updated through a().
 */
class PolicyStateHolder {

    private val policiesStateSubject = a_2.w<PoliciesState>()
    private val registrationStateSubject = a_2.w<RegistrationState>()
    private val policySwitchesStateSubject = a_2.w<PolicySwitchesState>()


    enum class PoliciesState { BLOCKED, UNBLOCKED }

    enum class RegistrationState { BLOCKED, UNBLOCKED }

    enum class PolicySwitchesState { ENABLED, DISABLED }

    fun getPoliciesState(): f_2<PoliciesState> {
        return policiesStateSubject.f()
    }

    fun getRegistrationState(): f_2<RegistrationState> {
        return registrationStateSubject.f()
    }

    fun getPolicySwitchesState(): f_2<PolicySwitchesState> {
        return policySwitchesStateSubject.f()
    }

    fun setPoliciesState(policiesState: PoliciesState) {
        policiesStateSubject.a(policiesState)
    }

    fun setPolicySwitchesState(policySwitchesState: PolicySwitchesState) {
        policySwitchesStateSubject.a(policySwitchesState)
    }

}
