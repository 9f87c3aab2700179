/*
 * Exercises picture-in-picture through objects taken from the Koin global context, so both tests
 * use the same wiring as the app. Entering through the use case must leave the manager reporting
 * picture-in-picture, and the debug view model's toggle must turn its own flag on and back off.
 */
package com.veltavo.luna.domain.usecases.pictureinpicture

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.presentation.debug.DebugViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Picture-in-picture is turned on by entering it (the splash, when the config allows it) and by the debug screen's switch. */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    @Test
    fun enteringTurnsPictureInPictureOn() {
        GlobalContext.get().get<PipEnterUseCase>().enterPip()
        assertTrue(GlobalContext.get().get<PictureInPictureManager>().isInPictureInPicture())
    }

    @Test
    fun theDebugSwitchTurnsPictureInPictureOnAndOff() {
        val debug = GlobalContext.get().get<DebugViewModel>()
        debug.togglePictureInPicture(true)
        assertTrue(debug.isPictureInPictureOn)
        debug.togglePictureInPicture(false)
        assertFalse(debug.isPictureInPictureOn)
    }
}
