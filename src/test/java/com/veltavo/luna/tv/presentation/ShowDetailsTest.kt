package com.veltavo.luna.tv.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.playerview.PlayerContainerView
import com.veltavo.plus.presentation.activities.TVPlayerActivity
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.start.AppHost
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A show's page from home: OK on the show's card opens its page (the player modal), with the show's name and its episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ShowDetailsTest {
    /** OK on the page's Play (the hero's button, which holds the focus) plays the show's next video, Cliffs. */
    @Test
    fun okOnPlayPlaysTheShowsNextVideo() {
        AppHost.installAacDecoder()
        val host = openWildCoast()
        val play = host.current!!.window.decorView.findFocus()
        assertTrue(play.toString(), play?.id == com.veltavo.discoveryplus.androidtv.R.id.btnAction && play.isShown)

        host.press("DPAD_CENTER")
        repeat(200) { if (host.current !is TVPlayerActivity) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); host.settle() } }
        val player = host.current as TVPlayerActivity
        val states = views(player.window.decorView).filterIsInstance<PlayerContainerView>().first().getPlayerStateObservable().test()
        val events = { states.values().dropWhile { !(it is PlayerEvent2.ContentResolveStart && it.mediaItem.contentUrl == "101") } }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && events().none { it is PlayerEvent2.PlaybackResume || it is PlayerEvent2.VideoError }) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertTrue(states.values().toString(), events().any { it is PlayerEvent2.PlaybackResume })
    }

    /** The hero's My List button, right of Play once the hero is back in focus: OK adds the show to ada's My List at the backend, OK again takes it off. */
    @Test
    fun okOnMyListAddsTheShowAndOkAgainRemovesIt() {
        val host = openWildCoast().press("DPAD_DOWN", "DPAD_UP")
        val myList = host.current!!.window.decorView.findViewById<View>(com.veltavo.discoveryplus.androidtv.R.id.btnAddShow)
        val wait = { done: () -> Boolean -> repeat(200) { if (!done()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); host.settle() } } }
        wait { myList.isShown && host.current!!.window.decorView.findFocus()?.id == com.veltavo.discoveryplus.androidtv.R.id.btnAction }
        assertTrue(myList.toString(), host.press("DPAD_RIGHT").current!!.window.decorView.findFocus() == myList)
        val session = AppHost.backend.store.session("Bearer " + GlobalContext.get().get<ValueHandler>().value)
        for (listed in listOf(true, false)) {
            host.press("DPAD_CENTER")
            val done = { ("show:SH-coast" in AppHost.backend.store.favoritesOf(session)) == listed && myList.isClickable }
            wait(done)
            assertTrue(AppHost.backend.store.favoritesOf(session).toString(), done())
        }
    }

    /** BACK on the page closes it: home is in front again, with its rails. */
    @Test
    fun backClosesThePageAndShowsHomeAgain() {
        val host = openWildCoast().press("BACK")
        val rails = listOf("  New Episodes", "  All Shows")
        repeat(20) { if (!host.screen().containsAll(rails)) host.awaitNext(1) }
        assertTrue(host.current.toString(), host.current is LunaMainActivityBase)
        assertTrue(host.screenText(), host.screen().containsAll(rails))
    }

    private fun openWildCoast(): AppHost {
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
        return host
    }

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
}
