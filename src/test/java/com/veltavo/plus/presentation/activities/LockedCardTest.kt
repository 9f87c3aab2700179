package com.veltavo.plus.presentation.activities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * OK on a card whose video the viewer's package lacks (ada holds Registered; New Episodes' Winter Storms is Premium)
 * opens the paywall over home; the paywall, finding her subscription active, takes her home again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class LockedCardTest {
    @Test
    fun okOnALockedCardOpensThePaywall() {
        val host = AppHost().signIn().awaitNext(3)
        host.press("DPAD_CENTER").awaitNext()
        // The focus on New Episodes' Winter Storms card, as the D-pad brings it there.
        val card = { views(host.current!!.window.decorView).firstOrNull { it.isShown && it.contentDescription == "Winter Storms" } }
        repeat(20) { if (card() == null) host.awaitNext(1) }
        var focusable: View = card()!!
        while (!focusable.isFocusable) focusable = focusable.parent as View
        focusable.requestFocus()

        val resumed = mutableListOf<Activity>()
        host.current!!.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed += activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        host.press("DPAD_CENTER").awaitNext(10)
        assertTrue(resumed.toString(), resumed.firstOrNull() is SubscriptionGuideActivity)
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
    }

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
}
