package com.veltavo.luna

import android.app.Activity
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LunaLauncherTest {

    @Test
    fun launchMainOpensTheMainHostOnTheTabInAFreshTask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        LunaLauncher().launchMain(activity, selectedTab = 2)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LunaLauncher.MAIN_HOST, started.component?.className)
        assertEquals(2, started.getIntExtra(LunaLauncher.DEFAULT_TAB_INDEX, -1))
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(Class.forName(LunaLauncher.MAIN_HOST).name, started.component?.className)
    }
}
