package com.veltavo.plus.epg

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.presentation.LunaMainActivityBase
import com.veltavo.luna.presentation.LunaModalActivity2
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.tv.presentation.PlayerModalActivity
import com.veltavo.plus.epg.presentation.mappers.EpgProgramMapper
import com.veltavo.plus.epg.presentation.mappers.EpgScheduleMapper
import com.veltavo.plus.epg.presentation.models.EpgChannelModel
import com.veltavo.plus.epg.ui.views.ProgramView
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * A signed-in viewer opens the TV guide, the main navigation's fourth entry: the guide shows the days of the backend's guide,
 * today first, and a row for each channel with the programmes it airs now; OK on one on now opens its episode's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class TvGuideTest {
    @Test
    fun theGuideShowsTheBackendsDaysAndChannels() {
        val host = AppHost().start()
        val luna = GlobalContext.get().get<LunaLauncher>()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        // The main navigation's entries are the backend's menu (Home, Shows, My List, TV Guide, ...): the app opens its
        // main host on the guide's tab.
        luna.launchMain(host.current!!, 3)
        host.settle()
        assertTrue(host.current is LunaMainActivityBase)
        repeat(30) { if (!host.screen().contains("  Kitchen Rescue")) host.awaitNext(1) }

        // The guide collection's day filter: today and the two days after it, each a tab.
        val days = (1..2).map { java.time.LocalDate.now().plusDays(it.toLong()) }.map { "${it.dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.getDefault())} ${it.dayOfMonth}" }
        val screen = host.screen().map { it.trim() }
        assertTrue(screen.toString(), screen.containsAll(listOf("Today") + days))
        // Each channel's row (sonic-data.json: Nature One airs Wild Coast and Under the Stars, Food Two Kitchen Rescue, back
        // to back all day), scrolled to now: a programme card's show and its episode.
        assertTrue(screen.toString(), "Kitchen Rescue" in screen && screen.any { it.endsWith(": The Burnt Diner") || it.endsWith(": Noodle Night") })
        assertTrue(screen.toString(), "Wild Coast" in screen || "Under the Stars" in screen)

        // OK on Food Two's programme on now (a card takes OK while its programme airs; Food Two airs Kitchen Rescue alone, so
        // the hour does not change the show) opens that episode's page in the player modal. (The page's player then plays the
        // episode; Kitchen Rescue is Premium, which ada does not hold, so the player hands her on to the paywall.)
        fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
        val card = views(host.current!!.window.decorView).filterIsInstance<ProgramView>()
            .first { card -> card.isShown && card.hasOnClickListeners() && views(card).any { it is TextView && it.text.toString() == "Kitchen Rescue" } }
        // The card lies on the window, in its channel's row to the right of the channel's image: a part of it is visible there.
        val rect = Rect()
        assertTrue(rect.toString(), card.getGlobalVisibleRect(rect) && !rect.isEmpty)
        card.requestFocus()
        val created = host.createdActivities()
        host.press("DPAD_CENTER").awaitNext(10)
        val page = created.firstOrNull() as? PlayerModalActivity
        val request = page?.intent?.getParcelableExtra<PageLoadRequest>(LunaModalActivity2.PAGE_LOAD_REQUEST)
        assertTrue(created.toString(), request?.targetPage in listOf("/video/kitchen-rescue/the-burnt-diner", "/video/kitchen-rescue/noodle-night"))
    }

    @Test
    fun aChannelsDayEndsAtMidnightWhateverAirsAfterIt() {
        // 22:00-23:00, 23:00-01:00 (across midnight) and 01:00-02:00 the next day, at one width unit a minute.
        fun at(hour: Int) = Calendar.getInstance().apply { set(2024, 0, 1, 0, 0, 0); set(Calendar.MILLISECOND, 0); add(Calendar.HOUR_OF_DAY, hour) }.time
        val airings = listOf(22 to 23, 23 to 25, 25 to 26).map { (start, end) ->
            CollectionItem(
                id = "$start", parentCollectionId = null, publishStart = null, publishEnd = null, title = null, description = null,
                video = Video.create(SVideo().apply { id = "$start"; scheduleStart = at(start); scheduleEnd = at(end) }),
                link = null, taxonomyNode = null, image = null, show = null, channel = null, collection = null, article = null,
                meta = null, secondaryTitle = null, links = null
            )
        }
        val template = object : ComponentTemplate("epg", emptyList()) {
            override fun createComponents(): List<ComponentRenderer> = emptyList()
        }
        template.componentItems = airings
        val renderer = object : ComponentRenderer(template) {
            override fun createViewHolderInternal(arguments: ComponentTemplate.ViewArguments) = throw UnsupportedOperationException()
        }
        var column: EpgChannelModel? = null
        EpgScheduleMapper(EpgProgramMapper.EpgChannelModelResource(1f, { "" }, { _, _ -> "" }, { _, _ -> "" }, { _, _ -> "" }))
            .mapAndDeliver(renderer) { column = it }

        // The gap from midnight, then the day's two programmes up to midnight; the one starting after it is not in the column.
        assertEquals(listOf(1320f, 60f, 60f), column?.programs?.map { it.durationDp })
    }
}
