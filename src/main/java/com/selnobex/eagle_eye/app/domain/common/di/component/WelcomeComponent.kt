/*
 * Declares an inject overload for each activity, fragment and presenter of the welcome flow. An
 * implementation of this interface supplies the dependencies of the object passed in.
 */
package com.selnobex.eagle_eye.app.domain.common.di.component

import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.policies.PoliciesPresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.registration.RegistrationPresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry.TelemetryPresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialPresenter
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardFragment
import com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard.WelcomeCardPresenter

/** Component for welcome. */
interface WelcomeComponent {
    /**
     * Overloads are picked by the argument's static type, so a subclass passed here is injected
     * only as a WelcomeActivity.
     */
    fun inject(target: WelcomeActivity)

    fun inject(target: WelcomePresenter)

    /**
     * Each page is listed twice, once for its fragment and once for its presenter, so a new page
     * needs both overloads added.
     */
    fun inject(target: PoliciesFragment)

    fun inject(target: PoliciesPresenter)

    fun inject(target: RegistrationFragment)

    fun inject(target: RegistrationPresenter)

    fun inject(target: WelcomeRootFragment)

    /**
     * RootPresenter is the presenter of WelcomeRootFragment.
     */
    fun inject(target: RootPresenter)

    fun inject(target: TelemetryFragment)

    fun inject(target: TelemetryPresenter)

    fun inject(target: TutorialFragment)

    fun inject(target: TutorialPresenter)

    fun inject(target: WelcomeCardFragment)

    fun inject(target: WelcomeCardPresenter)
}
