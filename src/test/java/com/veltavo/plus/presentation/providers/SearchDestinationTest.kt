/*
 * Resolves the Search nav entry through NavigationFactoriesProvider and DashboardFragmentProvider,
 * with a SessionRepository lambda returning a fixed Result. This shows which search screen the
 * route opens for each availability of the board feature, including when reading it fails.
 */
package com.veltavo.plus.presentation.providers

import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.data.models.FeatureAvailability
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.presentation.fragments.SearchDboardFragment
import com.veltavo.plus.presentation.fragments.SearchFragment
import com.veltavo.plus.presentation.mappers.SearchFragmentMapper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchDestinationTest {
    /**
     * A Search nav item whose id, alias and template are all "search", so the "search" route
     * handles it.
     */
    private val searchItem = NavigationData(
        id = "search", name = "search", image = "", alias = "search", title = "Search",
        isLink = false, template = "search", destinationPageUrl = "", featureEnabled = true
    )

    /**
     * Resolution runs in runBlocking, so it suspends. The cast fails with ClassCastException if
     * the route returns any other kind of navigation.
     */
    private fun searchDestination(session: Result<FeatureAvailability>): Class<*> {
        val items = NavigationFactoriesProvider(
            DashboardFragmentProvider(SessionRepository { session }, SearchFragmentMapper())
        ).getItems()
        val route = items.first { it.routeId == "search" }
        val item = runBlocking { route.resolveRoute("search", searchItem) }
        return (item as NavigationFeature.LocallyNavigateNavBarItems).destination
    }

    @Test
    fun searchOpensTheBoardSearchOnlyWhenTheBoardIsEnabled() {
        assertEquals(SearchDboardFragment::class.java, searchDestination(Result.success(FeatureAvailability.Enabled)))
        // A failed configuration read falls back to the plain search, the same as Disabled.
        assertEquals(SearchFragment::class.java, searchDestination(Result.success(FeatureAvailability.Disabled)))
        assertEquals(SearchFragment::class.java, searchDestination(Result.failure(IllegalStateException("no config"))))
    }
}
