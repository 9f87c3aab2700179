/*
 * Closed set of navigation destinations: exit, or go back.
 */
package com.veltavo.luna.features.navigation

sealed class NavigationTarget {
    object ExitTarget : NavigationTarget()
    object BackTarget : NavigationTarget()
}
