/*
 * Matches a route to navigation data by template. The data's own template is tried first, then its
 * fallbackItem. The matched data is returned with the route, or null when neither template equals
 * routeId.
 */
package com.veltavo.luna.templateengine

import com.veltavo.plus.navigation.domain.models.NavigationData

internal fun Route.matchRoute(navigationData: NavigationData): Pair<Route, NavigationData>? {
    return if (routeId == navigationData.template) {
        this to navigationData
    } else if (navigationData.fallbackItem != null &&
        (routeId == navigationData.fallbackItem?.template)
    ) {
        this to navigationData.fallbackItem!!
    } else {
        null
    }
}
