/*
 * Checks the translation, alpha and visibility event ToolbarFadeState derives from scroll offsets
 * and a direction flag. Each step of the first test builds on the state that the earlier calls
 * left.
 */
package com.veltavo.plus.presentation.views

import com.veltavo.plus.presentation.views.toolbar.ToolbarFadeState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scrolling a page down hides the toolbar and slides it up no further than its travel; scrolling back shows it once. */
@RunWith(RobolectricTestRunner::class)
class ToolbarFadeStateTest {
    @Test
    fun scrollingDownHidesAndClampsScrollingUpShowsOnce() {
        val state = ToolbarFadeState().apply { maxTravel = 100; scrollRange = 200f; minAlpha = 55 }
        val shown = mutableListOf<Boolean>()
        state.visibilityEvent.observeForever { shown += it }

        state.onScrolled(80, false)
        assertEquals(false, state.isVisible)
        assertEquals(-80f, state.getTranslationY())
        state.onScrolled(130, false)
        assertEquals(-100f, state.getTranslationY())
        // With these settings, 130 of the 200 scroll range adds 130 to minAlpha 55, so the
        // expected alpha is 185.
        assertEquals(55 + (130f / 200f * 200).toInt(), state.alpha.value)

        state.onScrolled(40, true)
        state.onScrolled(10, true)
        assertEquals(true, state.isVisible)
        // Two upward scrolls post one event and the earlier hide posts none, so only a single show
        // reaches the observer.
        assertEquals(listOf(true), shown)
        state.onScrolled(300, false)
        // An offset past the scroll range caps alpha at 255.
        assertEquals(255, state.alpha.value)
    }

    @Test
    fun aListAtTheTopBeforeItsScrollRangeIsSetKeepsTheToolbarOpaque() {
        val state = ToolbarFadeState().apply { minAlpha = 55 }
        state.onScrolled(0, false)
        assertEquals(255, state.alpha.value)
    }
}
