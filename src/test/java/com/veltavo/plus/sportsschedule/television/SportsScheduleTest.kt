package com.veltavo.plus.sportsschedule.television

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.FilterOption
import com.veltavo.plus.sportsschedule.main.presentation.providers.ScheduleDayProvider
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in viewer opens the main navigation's Sports entry, a tabbed page whose taxonomy tab (Schedule) opens the
 * backend's schedule page: its day tabs and the schedule's row with the day's programmes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SportsScheduleTest {
    @Test
    fun theSportsTabShowsTheSchedule() {
        val host = AppHost().start()
        val luna = GlobalContext.get().get<LunaLauncher>()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        // The backend's menu (Home, Shows, My List, TV Guide, Search, Account, Sports): the app opens its main host on Sports.
        luna.launchMain(host.current!!, 6)
        host.settle()
        repeat(30) { if ("  Rock Pools" !in host.screen()) host.awaitNext(1) }

        val days = (1..2).map { java.time.LocalDate.now().plusDays(it.toLong()) }
            .map { "${it.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault())} ${it.dayOfMonth}" }
        val screen = host.screen().map { it.trim() }
        // The taxonomy tab, the schedule's day filter, and Nature One's day from midnight (sonic-data.json's videos in turn).
        assertTrue(screen.toString(), screen.containsAll(listOf("Schedule", "Today") + days + listOf("Cliffs", "Rock Pools")))
        // Rock Pools' event card lies on the window, in the time's row under the day tabs: a part of it is visible there.
        fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
        fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        val card = views(host.current!!.window.decorView).first { it is RootForTest && "Rock Pools" in texts(it.semanticsOwner.unmergedRootSemanticsNode) }
        val rect = Rect()
        assertTrue(rect.toString(), card.getGlobalVisibleRect(rect) && !rect.isEmpty)
    }

    /** A day option without a day (pf[day]) is today's tab, as the schedule shows a page without a day. */
    @Test
    fun aDayOptionWithoutADayIsTodaysTab() {
        val tabs = ScheduleDayProvider("Today", listOf(FilterOption("all", "All", ""))).createDayBarTabs()
        assertEquals(listOf("Today"), tabs.map { it.tabLabel })
    }
}
