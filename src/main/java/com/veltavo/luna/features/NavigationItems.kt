package com.veltavo.luna.features

import com.veltavo.luna.templateengine.Route

/**
 * The app's navigation routes, each turning a navigation entry of the backend into a nav bar item.
 */
class NavigationItems(val routes: List<Route>)
