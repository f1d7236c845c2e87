/*
 * Moves a welcome ViewPager between pages, reading page positions and the registration flag from
 * the pager adapter. Moving to the next page stops short of the telemetry page and runs
 * endPageAction instead.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root

import android.support.v4.view.ViewPager

import com.selnobex.eagle_eye.app.presentation.common.navigation.Marker

import org.slf4j.LoggerFactory

class WelcomePageNavigator(
        private val pager: ViewPager,
        private val adapter: WelcomeRootPagerAdapter,
        private val endPageAction: Runnable) : Marker {

    private val logger = LoggerFactory.getLogger(javaClass)

    fun showNextPage() {
        logger.debug("showNextPage")

        val nextPage = pager.currentItem + 1

        // Advances only while the next page is below the telemetry index; e.g. with
        // telemetryPageIndex 4, moving from page 2 goes to 3, but from page 3 it runs
        // endPageAction.
        if (adapter.telemetryPageIndex > nextPage) {
            pager.setCurrentItem(nextPage, true)
        } else {
            endPageAction.run()
        }
    }

    fun showTutorialPageForce() {
        logger.debug("showTutorialPageForce")

        adapter.isRegistrationBlocked = false
        val pageOffset = adapter.pageOffset
        // A negative offset leaves the pager where it is.
        if (pageOffset >= 0) {
            pager.setCurrentItem(pageOffset, true)
        }
    }

    fun showTelemetryPage() {
        logger.debug("showTelemetryPage")

        pager.setCurrentItem(adapter.telemetryPageIndex, true)
    }
}
