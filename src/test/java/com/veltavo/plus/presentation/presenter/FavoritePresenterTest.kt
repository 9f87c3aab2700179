/*
 * Runs My List add and remove through FavoritePresenter against the backend the app host starts. A
 * PresentationTracker stub records every callback as a string, so the order of callbacks can be
 * asserted. After each updateFavorite call the test polls, idling the main looper, until the
 * expected number of events has arrived, because the presenter's work finishes asynchronously. The
 * show's favorite flag is then read back through GetShowByIdUseCase, so the check covers backend
 * state and not just callbacks.
 */
package com.veltavo.plus.presentation.presenter

import android.os.Looper
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.domain.usecases.GetShowByIdUseCase
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import com.veltavo.start.AppHost
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** My List add and remove from a show's button, through the presenter, against the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class FavoritePresenterTest {

    @Test
    fun aSignedInUserAddsAShowToMyListAndRemovesIt() {
        // Koin's global container, which the app host fills, supplies the launcher and the use
        // case.
        val koin = GlobalContext.get()
        val luna = koin.get<LunaLauncher>()
        // From the start, signed out: the splash sets up the backend session.
        AppHost().start()
        val events = mutableListOf<String>()
        val view = object : PresentationTracker {
            // Signed out, the presenter asks the view to sign in, which is recorded as "sign in".
            override fun onDismissed() { events += "sign in" }
            override fun onEventTracked(errorEvent: ErrorEvent) { events += "error ${errorEvent.errorMessage}" }
            // This test does not record toggles. The second test does.
            override fun onToggle(isVisible: Boolean) {}
            // Only the first flag is recorded. In this flow it is true after an add and false
            // after a removal.
            override fun trackEvent(isCVEnabled: Boolean, isUSEnabled: Boolean, isLivePlaying: Boolean, contentId: String, contentTitle: String) {
                events += "favorite $isCVEnabled"
            }
        }
        val presenter = FavoritePresenter().apply { setView(view) }
        // Polls up to 100 times at 50 ms each, about five seconds, idling the main looper, until
        // the expected event count is reached. It does not fail on timeout; the assertions that
        // follow do.
        fun toggle(isFavorite: Boolean, expected: Int) {
            // The first argument is the show's current state: false adds the show, true removes
            // it.
            presenter.updateFavorite(isFavorite, "SH-stars", true, false, InteractionType.CtaInteraction, "")
            repeat(100) {
                if (events.size < expected) {
                    Thread.sleep(50)
                    shadowOf(Looper.getMainLooper()).idle()
                }
            }
        }
        // Reads the show from the backend each time it is called, blocking until it arrives.
        val isFavorite = { koin.get<GetShowByIdUseCase>().getShowById("SH-stars").blockingGet().isFavorite }

        // Signed out, the toggle produces only a "sign in" event and nothing is saved.
        toggle(false, 1)
        assertEquals(listOf("sign in"), events)

        // Signs in before toggling again, so the add now reaches the backend.
        luna.authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        toggle(false, 2)
        assertEquals(true, isFavorite())
        toggle(true, 3)
        assertEquals(false, isFavorite())
        assertEquals(listOf("sign in", "favorite true", "favorite false"), events)
    }

    @Test
    fun theToggleComesBackOnlyAfterTheShowIsAdded() {
        val koin = GlobalContext.get()
        AppHost().start()
        koin.get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        val events = mutableListOf<String>()
        val view = object : PresentationTracker {
            override fun onDismissed() { events += "sign in" }
            override fun onEventTracked(errorEvent: ErrorEvent) { events += "error ${errorEvent.errorMessage}" }
            // Recording toggles here lets the test check where "toggle true" falls among the other
            // events.
            override fun onToggle(isVisible: Boolean) { events += "toggle $isVisible" }
            override fun trackEvent(isCVEnabled: Boolean, isUSEnabled: Boolean, isLivePlaying: Boolean, contentId: String, contentTitle: String) {
                events += "favorite $isCVEnabled"
            }
        }
        // Outside My List the presenter reads the show first, then adds it to My List.
        FavoritePresenter().apply { setView(view) }.updateFavorite(false, "SH-stars", false, false, InteractionType.CtaInteraction, "")
        // Waits until the add has been tracked and the last event is the toggle coming back.
        repeat(100) {
            if ("favorite true" !in events || events.last() != "toggle true") {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // "toggle true" must come directly after "favorite true". The event list is the message
        // shown on failure.
        assertEquals(events.toString(), events.indexOf("favorite true") + 1, events.indexOf("toggle true"))
    }
}
