package com.veltavo.plus.mylist

import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.plus.presentation.presenter.FavoritePresenter
import com.veltavo.start.AppHost
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A show added to My List (as its page's My List button adds it) is on the My List page the main navigation opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class MyListPageTest {
    @Test
    fun anAddedShowIsOnTheMyListPage() {
        val host = AppHost().signIn().awaitNext(3).press("DPAD_CENTER").awaitNext()
        repeat(20) { if ("  New Episodes" !in host.screen()) host.awaitNext(1) }

        var added = false
        val tracker = object : PresentationTracker {
            override fun onDismissed() {}
            override fun onEventTracked(errorEvent: ErrorEvent) {}
            override fun onToggle(isVisible: Boolean) {}
            override fun trackEvent(isCVEnabled: Boolean, isUSEnabled: Boolean, isLivePlaying: Boolean, contentId: String, contentTitle: String) { added = isCVEnabled }
        }
        // The show page's My List button: ItemDetailHeroBannerView's call for a show not in My List.
        FavoritePresenter().apply { setView(tracker) }.updateFavorite(false, "SH-coast", false, false, InteractionType.CtaInteraction, "")
        repeat(20) { if (!added) host.awaitNext(1) }

        // BACK on home opens the side nav on Home; down twice to My List, OK.
        host.press("BACK", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
        val listed = listOf("  (Wild Coast)")
        repeat(20) { if (!host.screen().containsAll(listed) || "  New Episodes" in host.screen()) host.awaitNext(1) }
        assertTrue(host.screenText(), host.screen().containsAll(listed) && "  New Episodes" !in host.screen())
        assertTrue(host.screenText(), "  (Kitchen Rescue)" !in host.screen())
    }
}
