/*
 * Keeps the deep link target parsed from the latest intent, offering its URI to each resolver in
 * list order, and reports whether a route is currently held.
 */
package com.veltavo.plus.deeplink

import android.content.Intent

class DeepLinker(private val deepLinkParsers: List<DeepLinkResolver>) : DeepLinkStateHolder {
    var currentRoute: DeepLinkTarget? = null
        private set

    /**
     * A held route always wins; with none, isPending true gives UNDEFINED and false gives
     * NO_ROUTE.
     */
    override fun getRouteState(isPending: Boolean): DeepLinkStatus {
        return when {
            currentRoute == null && !isPending -> DeepLinkStatus.NO_ROUTE
            currentRoute != null -> DeepLinkStatus.ROUTE
            else -> DeepLinkStatus.UNDEFINED
        }
    }

    private fun parseRoute(intent: Intent?): DeepLinkTarget? {
        return intent?.data?.let { uri ->
            deepLinkParsers
                .mapNotNull { it.resolve(uri) }
                .firstOrNull()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // An intent without data, or with no resolver match, replaces any earlier route with null.
        currentRoute = parseRoute(intent)
    }

    override fun clearRoute() {
        currentRoute = null
    }
}
