/*
 * Counts navigation events from SplashViewModel to check that onSplashFinished navigates only
 * after setDismissed(true), and then only once however often it is called.
 */
package com.veltavo.plus.splash

import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The splash leaves for the next screen once per dismissal, and not before one. */
@RunWith(RobolectricTestRunner::class)
class SplashNavigationTest {
    @Test
    fun theSplashNavigatesOnceAfterEachDismissal() {
        val viewModel = SplashViewModel()
        var navigations = 0
        viewModel.navigationEvent.observeForever { navigations++ }

        viewModel.onSplashFinished()
        assertEquals(0, navigations)

        viewModel.setDismissed(true)
        viewModel.onSplashFinished()
        // A second finish after dismissal must not emit another navigation.
        viewModel.onSplashFinished()
        assertEquals(1, navigations)
    }
}
