package com.veltavo.luna.tv.presentation

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A video's page from home, opened as the app opens one by its route (a deep link's DeepLinkNavigator, the player's next
 * video): the player modal with the backend's video page, its player holding the episode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class VideoDetailsTest {
    @Test
    fun aVideosPageOpensInThePlayerModal() {
        val host = AppHost().signIn().awaitNext(3).press("DPAD_CENTER").awaitNext()
        repeat(20) { if ("  New Episodes" !in host.screen()) host.awaitNext(1) }

        GlobalContext.get().get<LunaLauncher>().sessionFeature.openPage(
            PageLoadRequest(targetPage = "/video/wild-coast/cliffs", pageLoadRequestContext = ItemClick.EmptyClickTwo), host.current)
        host.settle()
        val video = listOf("  Cliffs", "  Wild Coast", "  S1 E1")
        repeat(20) { if (!host.screen().containsAll(video)) host.awaitNext(1) }
        assertTrue(host.current.toString(), host.current is PlayerModalActivity)
        assertTrue(host.screenText(), host.screen().containsAll(video))
    }
}
