package com.veltavo.luna.tv.presentation

import android.view.View
import android.view.ViewGroup
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A show's page from home: OK on the show's card opens its page (the player modal), with the show's name and its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ShowDetailsTest {
    @Test
    fun okOnAShowsCardOpensItsPage() {
        val host = AppHost().signIn().awaitNext(3)
        host.press("DPAD_CENTER").awaitNext()
        for (i in 0 until 20) if (views(host.current!!.window.decorView).any { it.isShown && it.contentDescription == "Wild Coast" }) break else host.awaitNext(1)

        // The focus on the All Shows rail's Wild Coast card, as the D-pad brings it there, and OK.
        var card: View = views(host.current!!.window.decorView).first { it.isShown && it.contentDescription == "Wild Coast" }
        while (!card.isFocusable) card = card.parent as View
        card.requestFocus()
        host.press("DPAD_CENTER").awaitNext(10)
        for (i in 0 until 20) if ("Winter Storms" in host.screenText()) break else host.awaitNext(1)

        assertTrue(host.current.toString(), host.current is PlayerModalActivity)
        val screen = host.screen()
        assertTrue(host.screenText(), screen.containsAll(listOf("  Wild Coast", "  Episodes")))
        assertTrue(host.screenText(), listOf("Cliffs", "Rock Pools", "Winter Storms").all { e -> screen.any { it.endsWith("    $e") } })
    }

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
}
