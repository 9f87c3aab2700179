package com.veltavo.plus.presentation.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.presentation.activities.television.LunaMainLauncherActivity
import com.veltavo.plus.presentation.fragments.article.AboutFragment
import com.veltavo.plus.presentation.fragments.article.HelpFragment
import com.veltavo.plus.presentation.fragments.television.SignInFragment
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.start.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Settings from the main navigation's Account tab, signed in: its menu, an article, sign out. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
class SettingsJobsTest {
    private val host = AppHost()

    @Test
    fun helpShowsTheBackendsArticle() {
        openSettings()
        assertEquals(listOf(R.string.account, R.string.about, R.string.help, R.string.sign_out).map { host.app.getString(it) }, menu())
        // The focus is on the menu's Account row; RIGHT along the rows to Help.
        host.press("DPAD_RIGHT", "DPAD_RIGHT")
        // The article view model is the activity's: About's article may show a moment before Help's comes in.
        val help = await { fragments().filterIsInstance<HelpFragment>().firstOrNull()?.takeIf { html(it)?.contains("pick a profile and press OK") == true } }
        assertNotNull(help)
    }

    @Test
    fun signOutGoesBackToSignInAndDropsTheToken() {
        openSettings()
        val token = GlobalContext.get().get<ValueHandler>().value
        // RIGHT along the menu to Sign out, DOWN into its page, OK on its button: the dialog asks, its Cancel focused.
        host.press("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN", "DPAD_CENTER")
        val dialog = await { fragments().filterIsInstance<ConfirmationDialogFragment>().firstOrNull()?.takeIf { it.view?.findFocus()?.id == R.id.buttonNegative } }
        // Its spinner is not shown before OK.
        assertFalse(dialog!!.requireView().findViewById<View>(R.id.progress_bar).isShown)
        // DOWN to its confirm, OK.
        host.press("DPAD_DOWN", "DPAD_CENTER")
        // The app's sign-out opens its sign-in screen anew.
        assertNotNull(await { fragments().filterIsInstance<SignInFragment>().firstOrNull { it.isResumed } })
        assertTrue(runCatching { AppHost.backend.store.session("Bearer $token") }.isFailure)
    }

    @Test
    fun aSectionMovedAwayFromIsReleased() {
        openSettings()
        val account = await { fragments().filterIsInstance<AccountFragment>().firstOrNull() }!!
        // RIGHT along the menu to About: its section takes Account's place.
        host.press("DPAD_RIGHT")
        assertNotNull(await { fragments().filterIsInstance<AboutFragment>().firstOrNull() })
        assertFalse(account.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED))
    }

    /** Signed in, the main screen (as the splash opens it) and its Account tab: BACK on home to the side nav, down to Account, OK. */
    private fun openSettings() {
        host.start()
        GlobalContext.get().get<LunaLauncher>().authFeature.loginWithArkose("site", "arkose", "ada@example.com", "lovelace-1843").blockingAwait()
        host.start(Intent().setClassName(host.app, LunaMainLauncherActivity::class.java.name))
        await { "  New Episodes".takeIf { it in host.screen() } }
        // The side nav opens on Home; Account is its sixth entry (Home, Shows, My List, TV Guide, Search, Account).
        host.press("BACK", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "DPAD_CENTER")
        await { fragments().filterIsInstance<SettingsFragment>().firstOrNull()?.takeIf { host.app.getString(R.string.sign_out) in menu() } }
    }

    private fun fragments(): List<Fragment> {
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        return all((host.current as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty())
    }

    private fun menu(): List<String> = fragments().filterIsInstance<SettingsFragment>().firstOrNull()?.view
        ?.findViewById<RecyclerView>(R.id.gridMenuList)?.let { grid ->
            (0 until grid.childCount).map { texts(grid.getChildAt(it)).joinToString(" ") }
        }.orEmpty()

    private fun html(help: HelpFragment) = shadowOf(help.binding.articleWebView).lastLoadDataWithBaseURL?.data

    private fun texts(v: View): List<String> = when {
        v is TextView -> listOfNotNull(v.text?.toString()?.trim()?.takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the app work (the clock running on) until [what] gives something, for at most 20 seconds. */
    private fun <T> await(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            what()?.let { return it }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            host.settle()
        }
        return what()
    }
}
