/*
 * Turns deep-link targets into page-open requests on the Luna session. navigate decides whether a
 * target may open, and loadPage picks a template type and hook tags from the route. The
 * pending-link and video helpers clear the deep linker's stored route once they have opened a
 * page.
 */
package com.veltavo.plus.infrastructure.deeplink

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.core.models.templateengine.ItemClick
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.plus.deeplink.DeepLinker
import com.veltavo.plus.deeplink.DeepLinkTarget
import timber.log.Timber
import java.util.ArrayList

object DeepLinkNavigator {

    fun navigate(lunaSDK: LunaLauncher, target: DeepLinkTarget) {
        if (target.isResolved) {
            loadPage(lunaSDK, target.route)
        } else {
            // Unresolved targets open only for the names home, shows and my-list. Any other name
            // is ignored without logging.
            when (target.name) {
                "home", "shows", "my-list" -> loadPage(lunaSDK, target.route)
            }
        }
    }

    fun handlePendingDeepLink(lunaSDK: LunaLauncher, deepLinker: DeepLinker) {
        // Acts only when a non-empty route is stored, then clears the deep linker's route after
        // navigating.
        deepLinker.currentRoute?.route?.takeIf { it.isNotEmpty() }?.let { route ->
            deepLinker.currentRoute?.let { navigate(lunaSDK, it) }
            deepLinker.clearRoute()
        }
    }

    fun navigateToVideo(
        lunaSDk: LunaLauncher,
        id: String?,
        deepLinker: DeepLinker
    ) {
        // A null id is interpolated as text, giving /video/null.
        loadPage(lunaSDk, "/video/$id")
        deepLinker.clearRoute()
    }

    private fun loadPage(lunaSDK: LunaLauncher, route: String) {
        // The prefix check also matches /shows, so that route gets the SHOW template too.
        val templateType = when {
            route.startsWith("/show") -> TemplateType.SHOW
            else -> TemplateType.URL
        }
        Timber.w("%s deeplink loadPage route %s", "PageNavigationUtils", route)
        lunaSDK.sessionFeature.openPage(
            PageLoadRequest(
                targetPage = route,
                pageLoadRequestContext = ItemClick.EmptyClickTwo,
                pageLoadedHookType = templateType,
                pageLoadedHookParams = buildRouteTags(route)
            )
        )
    }

    private fun buildRouteTags(route: String): ArrayList<String?> = when {
        // This is checked before the /show case, so any route containing jip- is tagged
        // player_page. For example, /show/abc yields the tag abc.
        route.contains("jip-") -> arrayListOf("player_page")
        route.startsWith("/show") -> arrayListOf(route.substringAfterLast("/"))
        else -> arrayListOf()
    }
}
