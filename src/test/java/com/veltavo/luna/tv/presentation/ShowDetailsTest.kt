package com.veltavo.luna.tv.presentation

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.plus.presentation.pageviewholders.HeroPageViewHolder
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A show's page, opened as the app opens one (a deep link, a search result), comes from the backend into the page screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class ShowDetailsTest {
    @Test
    fun aShowsPageOpensInThePageScreen() {
        val host = AppHost().start()
        val luna = GlobalContext.get().get<LunaLauncher>()
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        // As DeepLinkNavigator and TemplateUseCase open a show: the show's route, its alias as the hook's parameter.
        luna.sessionFeature.openPage(
            PageLoadRequest(targetPage = "/show/wild-coast", pageLoadRequestContext = ItemClick.EmptyClickTwo,
                pageLoadedHookType = TemplateType.SHOW, pageLoadedHookParams = arrayListOf("wild-coast")),
            host.current
        )
        host.settle().awaitNext(5)

        val page = (host.current as LunaModalActivity).supportFragmentManager.fragments.filterIsInstance<LunaPageLoaderFragment>().single()
        // The backend's show page is built into the page view its component names.
        assertTrue(page.pageController is HeroPageViewHolder)
    }
}
