/*
 * Declares the suspend storage calls for navigation items and their fallback items: one read that
 * returns items joined with their fallbacks, one combined insert, and a separate delete for each
 * kind.
 */
package com.veltavo.plus.navigation.data.persistence.daos

import com.veltavo.plus.navigation.data.persistence.models.NavigationEntity
import com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity
import com.veltavo.plus.navigation.data.persistence.models.NavigationWithFallbackItems

public interface NavigationDataDao {
    public suspend fun getStoredNavigationData(): List<NavigationWithFallbackItems>

    public suspend fun insertNavigationData(
        navigationItems: List<NavigationEntity>,
        fallbackItems: List<NavigationFallbackEntity>
    )

    public suspend fun deleteNavigationData()

    public suspend fun deleteFallbackNavigationData()

    // Clears both tables, then stores the new items.
    public suspend fun replaceNavigationData(
        navigationItems: List<NavigationEntity>,
        fallbackItems: List<NavigationFallbackEntity>
    ) {
        // The order matters here, because inserting first and deleting afterwards would wipe out
        // the items just stored.
        deleteNavigationData()
        deleteFallbackNavigationData()
        insertNavigationData(navigationItems, fallbackItems)
    }
}
