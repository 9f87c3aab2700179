/*
 * Supplies the template engine with three extra Route factories: one for search destinations,
 * built around an injected fragment-class provider, one for account navigation and one basic
 * factory.
 */
package com.veltavo.plus.presentation.providers

import com.veltavo.luna.templateengine.Route
import com.veltavo.plus.presentation.FragmentClassProvider
import com.veltavo.plus.presentation.TemplateItemsProvider
import com.veltavo.plus.ui.navigation.factory.AccountNavigationFactory
import com.veltavo.plus.ui.navigation.factory.BasicNavigationFactory
import com.veltavo.plus.ui.navigation.factory.SearchDestinationFactory

/**
 * Implementation of the [TemplateItemsProvider] for providing extra factory classes of the template
 * engine.
 */
class NavigationFactoriesProvider(
    private val searchDestinationProvider: FragmentClassProvider
) : TemplateItemsProvider {

    /**
     * Builds a new list with fresh factory instances on each call; only the search factory depends
     * on constructor state.
     */
    override fun getItems(): List<Route> =
        listOf(
            SearchDestinationFactory(searchDestinationProvider = searchDestinationProvider),
            AccountNavigationFactory(),
            BasicNavigationFactory(),
        )
}
