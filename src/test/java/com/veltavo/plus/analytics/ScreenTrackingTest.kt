/*
 * Tests how the screen tracker keeps the current screen, the previous screen and the analytics
 * paths. Each setCurrentScreen call moves the old screen into the referrer. Names are lower-cased
 * and prefixed into paths. A show's name is appended only for "show", and a screen named after the
 * source id extends the trail.
 */
package com.veltavo.plus.analytics

import com.veltavo.plus.analytics.data.AnalyticsSourceProvider
import com.veltavo.plus.analytics.repositories.AnalyticsScreenInfoRepository
import com.veltavo.plus.infrastructure.providers.LocalConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenTrackingTest {
    /**
     * The source provider returns "src-1"; the third test names a screen after it.
     */
    private val tracker = AnalyticsScreenInfoRepository(LocalConfigProvider(), AnalyticsSourceProvider { "src-1" })

    @Test
    fun aNewScreenBecomesTheScreenPathAndTheOldOneTheReferrer() {
        tracker.setCurrentScreen("Home", false)
        tracker.setCurrentScreen("Search", true)

        val screen = tracker.getScreenEvent()
        // Names come back lower-cased: "Search" is reported as "search" and "Home" as "home".
        assertEquals("search", tracker.getPreviousScreen())
        assertEquals("home", screen.referringPath)
        assertEquals("dplus_us/search", screen.screenTrail)
        assertEquals("dplus_us/home", screen.fullScreenPath)
        assertEquals("dplus_us/live", tracker.getScreenName("Live"))
    }

    @Test
    fun showAndVideoPathsCarryTheirNameButTheShowsListDoesNot() {
        // The name is set before the screen changes, so the "show" path picks it up, lower-cased.
        tracker.getScreenEvent().showOrVideoName = "Grand Designs"
        tracker.setCurrentScreen("show", false)
        assertEquals("show/grand designs", tracker.getPreviousScreen())

        tracker.setCurrentScreen("shows", false)
        assertEquals("shows", tracker.getPreviousScreen())
    }

    @Test
    fun aScreenNamedWithTheSourceIdExtendsTheTrailInsteadOfReplacingIt() {
        tracker.setCurrentScreen("home", false)
        // "/src-1" matches the provider's source id, so it is appended to the existing trail
        // rather than replacing it.
        tracker.setCurrentScreen("/src-1", false)
        assertEquals("dplus_us/home/src-1", tracker.getScreenEvent().screenTrail)
    }
}
