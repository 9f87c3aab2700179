/*
 * Base for a route keyed by routeId that, in a suspending call, builds a
 * NavigationFeature.MenuItemFactory from an id and navigation data.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.navigation.domain.models.NavigationData

abstract class Route(val routeId: String) {

    abstract suspend fun resolveRoute(id: String, navigationData: NavigationData): NavigationFeature.MenuItemFactory

    companion object
}
