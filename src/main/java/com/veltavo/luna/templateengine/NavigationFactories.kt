package com.veltavo.luna.templateengine

import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.luna.templateengine.Route as NavigationFactory

class NavigationFactories {
    /**
     * Keyed by route id; a null route id is a valid key.
     */
    private val navigationFactories = mutableMapOf<String?, NavigationFactory>()

    /**
     * Finds the factory registered for the parent of given navigation data, if that parent is enabled
     */
    private fun findParentFactory(navigationData: NavigationData) =
        navigationData.fallbackItem
            ?.takeIf { navigationData.fallbackItem?.featureEnabled == true }
            ?.let { navigationFactories[navigationData.fallbackItem?.template] }

    /**
     * Finds the factory registered for given navigation data, falling back to the one of its parent
     */
    private fun findFactory(navigationData: NavigationData) =
        navigationFactories[navigationData.template] ?: findParentFactory(navigationData)

    /**
     * Finds the navigation factory which can resolve given navigation.
     *
     * Returns the factory registered for that data when the data is enabled, or the factory registered
     * for its parent when the parent is enabled
     *
     * @param navigationData navigation to resolve
     * @return factory which can resolve navigation or null if no factory could be resolved
     */
    fun resolveFactory(navigationData: NavigationData) =
        if (navigationData.featureEnabled) {
            // An enabled entry uses its own factory first and falls back to its parent's.
            findFactory(navigationData)
        } else {
            // A disabled entry can only resolve through an enabled parent; with no parent it
            // returns null.
            findParentFactory(navigationData)
        }

    fun register(navigationFactory: NavigationFactory) {
        // A later factory with the same route id replaces the earlier one.
        navigationFactories.put(navigationFactory.routeId, navigationFactory)
    }
}
