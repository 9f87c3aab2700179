/*
 * Builds the nav-bar menu item for the "search" route by copying display fields from
 * NavigationData and pointing the item at the fragment class from the injected provider.
 */
package com.veltavo.plus.ui.navigation.factory

import com.veltavo.luna.features.NavigationFeature
import com.veltavo.luna.templateengine.Route
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.presentation.FragmentClassProvider

class SearchDestinationFactory(
    private val searchDestinationProvider: FragmentClassProvider,
) : Route("search") {

    override suspend fun resolveRoute(
        id: String,
        navigationData: NavigationData,
    ): NavigationFeature.MenuItemFactory {
        // A null accessibility title becomes an empty string and a null image blob becomes an
        // empty byte array, so neither field is ever null; the toolbar is always shown for this
        // destination.
        return NavigationFeature.LocallyNavigateNavBarItems(
            alias = navigationData.alias,
            name = navigationData.name,
            title = navigationData.title,
            accessibilityTitle = navigationData.accessibilityTitle.orEmpty(),
            icon = navigationData.image,
            imageBlob = navigationData.imageBlob ?: byteArrayOf(),
            destination = searchDestinationProvider.fragmentClass,
            showToolbar = true,
        )
    }
}
