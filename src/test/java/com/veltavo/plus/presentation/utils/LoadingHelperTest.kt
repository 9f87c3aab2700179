/*
 * Checks that LoadingHelper turns a pending deep link into a start of the main host with the
 * default tab index set. The tab comes from the link's position in the nav bar that the repository
 * holds. The DeepLinker is given a single resolver that accepts any URI, so only the tab lookup is
 * being tested. Each openDeepLink consumes the current route and starts one activity, which the
 * activity's shadow lets the test read back in order.
 */
package com.veltavo.plus.presentation.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.LocalNavBarItem
import com.veltavo.luna.core.models.domain.NavBarRepository
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.deeplink.DeepLinkResolver
import com.veltavo.plus.deeplink.DeepLinkRoute
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.presentation.fragments.AccountFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric supplies the Android classes the launcher, the URIs and the activity need.
 */
@RunWith(RobolectricTestRunner::class)
class LoadingHelperTest {
    @Test
    fun aSettingsLinkOpensTheMainHostOnTheAccountTabAndAPageLinkOnItsPageTab() {
        // The repository and NavigationFeature come from the app's Koin container, so the helper
        // reads the same nav bar the test sets.
        val koin = GlobalContext.get()
        // The nav bar as the configuration leaves it: a page tab, then the account screen's local tab.
        koin.get<NavBarRepository>().setRemoteNavBarItems(
            listOf(
                RemoteNavBarItem("shows", "Shows", name = "shows", image = "", destinationPageUrl = "/shows", imageBlob = ByteArray(0)),
                LocalNavBarItem("account", "Account", name = "account", image = "", destination = AccountFragment::class.java, imageBlob = ByteArray(0))
            )
        )
        // Drains the main looper so work posted by the nav bar update has run before any link is
        // resolved.
        shadowOf(Looper.getMainLooper()).idle()
        val luna = LunaLauncher()
        // Resolves every URI to a route built from its path and last segment, with true as the
        // third argument. A URI without a path would throw at the !! checks.
        val deepLinker = DeepLinker(listOf(DeepLinkResolver { DeepLinkRoute(it.path!!, it.lastPathSegment!!, true) }))
        val helper = LoadingHelper(luna, koin.get<NavigationFeature>(), deepLinker)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // "/account" matches the local account item, second in the list, so the expected tab index
        // is 1.
        deepLinker.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/account")))
        helper.openDeepLink(activity)
        // nextStartedActivity removes the intent it returns, so the later check sees only the
        // second start. -1 marks a missing extra.
        assertEquals(1, shadowOf(activity).nextStartedActivity.getIntExtra(LunaLauncher.DEFAULT_TAB_INDEX, -1))
        // The route is cleared once it has been opened, so the same link is not opened twice.
        assertNull(deepLinker.currentRoute)

        deepLinker.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/shows")))
        helper.openDeepLink(activity)
        // "/shows" matches the first, remote item, so the tab index is 0.
        assertEquals(0, shadowOf(activity).nextStartedActivity.getIntExtra(LunaLauncher.DEFAULT_TAB_INDEX, -1))
    }
}
