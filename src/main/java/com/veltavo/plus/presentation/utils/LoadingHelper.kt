/*
 * Launches the Luna main screen and steers it toward the pending deep link held by the DeepLinker.
 * openDeepLink maps the current route to a navigation menu tab. The settings route finds the local
 * tab whose destination is AccountFragment, and any other route finds the remote tab whose page
 * URL equals the route. When a tab is found, the screen launches at that index and the route is
 * cleared. Otherwise control falls to startLuna, which passes the still-pending link to
 * DeepLinkNavigator after launch.
 */
package com.veltavo.plus.presentation.utils

import android.content.Context
import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.domain.LocalNavBarItem
import com.veltavo.luna.core.models.domain.RemoteNavBarItem
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.infrastructure.deeplink.DeepLinkNavigator
import com.veltavo.plus.presentation.fragments.AccountFragment
import timber.log.Timber

class LoadingHelper(
    val lunaSDK: LunaLauncher,
    val navigationFeature: NavigationFeature,
    val deepLinker: DeepLinker
) {

    companion object {
        private const val TAG = "ActivityHelper"
        private const val SETTINGS_DESTINATION = "/account"
    }

    /**
     * True only when a route exists with a non-empty path and is either resolved or named home,
     * shows or my-list; with no route the result is false.
     */
    fun isSupportedDeepLink(): Boolean {
        return deepLinker.currentRoute?.let {
            it.route.isNullOrEmpty().not() &&
                (
                    it.isResolved ||
                        it.name == "home" ||
                        it.name == "shows" ||
                        it.name == "my-list"
                    )

            // add supported deeplink name to supported platform (Android TV) here.
        } ?: false
    }

    fun startLunaAtTab(context: Context, tab: Int) {
        Timber.i("%s deeplink startLunaAtTab tab %s", TAG, tab)
        lunaSDK.launchMain(context, tab)
        // Clearing the route after launch keeps the handled link from staying pending.
        deepLinker.clearRoute()
    }

    fun openDeepLink(
        context: Context?,
        restoreNavState: Boolean = false
    ) {
        // A null context does nothing at all.
        context?.let {
            deepLinker.currentRoute?.let {
                val tab =
                    if (it.route == SETTINGS_DESTINATION) navigationFeature.getMenuItems().indexOfFirst { item ->
                        item is LocalNavBarItem && item.destination == AccountFragment::class.java
                    } else navigationFeature.getMenuItems()
                        .indexOfFirst { item ->
                            item is RemoteNavBarItem && item.destinationPageUrl == it.route
                        }

                // indexOfFirst gives -1 when no menu item matches, for example a route with no
                // tab, so the route stays set for startLuna to hand on.
                if (tab == -1) {
                    startLuna(context)
                } else {
                    startLunaAtTab(context, tab)
                }

                return
            }
            startLuna(context, restoreNavState)
        }
    }

    fun startLuna(
        context: Context,
        restoreNavState: Boolean = false
    ) {
        lunaSDK.launchMain(context)
        DeepLinkNavigator.handlePendingDeepLink(lunaSDK, deepLinker)
    }
}
