package com.veltavo.plus.presentation

/**
 * Destinations are singleton objects, so they are compared by identity and carry no arguments.
 */
internal sealed class NavigationTarget {
    /**
     * Represents the watch target.
     */
    object WatchTarget : NavigationTarget()
    /**
     * Represents the show target.
     */
    object ShowTarget : NavigationTarget()
    /**
     * Represents the details target.
     */
    object DetailsTarget : NavigationTarget()
    /**
     * Represents the settings target.
     */
    object SettingsTarget : NavigationTarget()
    /**
     * Represents the home target.
     */
    object HomeTarget : NavigationTarget()
    /**
     * Represents the profile target.
     */
    object ProfileTarget : NavigationTarget()
    /**
     * Represents the sports target.
     */
    object SportsTarget : NavigationTarget()
    /**
     * Represents the search target.
     */
    object SearchTarget : NavigationTarget()
    /**
     * Represents the kids target.
     */
    object KidsTarget : NavigationTarget()
}
