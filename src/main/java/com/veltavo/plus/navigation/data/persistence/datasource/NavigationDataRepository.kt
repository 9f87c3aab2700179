/*
 * Implements NavigationDataApi on top of the DAO, converting between API-level stored items and
 * database entities through three injected mappers. Saving splits each item into a navigation
 * entity and an optional fallback entity, then replaces everything previously stored. Reading maps
 * the joined rows back and returns the outcome as a Result.
 */
package com.veltavo.plus.navigation.data.persistence.datasource

import com.veltavo.plus.data.transformers.runCatchingSuspend
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.daos.NavigationDataDao
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToFallbackMapper
import com.veltavo.plus.navigation.data.persistence.mappers.ApiToStoredMapper
import com.veltavo.plus.navigation.data.persistence.mappers.FallbackListToApiMapper
import com.veltavo.plus.navigation.data.persistence.models.NavigationEntity
import com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity

internal class NavigationDataRepository(
    private val navigationDataDao: NavigationDataDao,
    private val storedToEntityMapper: ApiToStoredMapper,
    private val entityWithFallbackToStoredMapper: FallbackListToApiMapper,
    private val storedToFallbackEntityMapper: ApiToFallbackMapper
) : NavigationDataApi {
    /**
     * This is a whole-list replace, so passing an empty list leaves both stores empty.
     */
    override suspend fun saveItems(items: List<NavigationItemStored>) {
        val navigationItems = mutableListOf<NavigationEntity>()
        val fallbackItems = mutableListOf<NavigationFallbackEntity>()
        items.forEach {
            navigationItems.add(storedToEntityMapper.map(it))
            val fallbackItem = it.fallbackItem?.let { fallback -> storedToFallbackEntityMapper.map(fallback) }
            // The fallback entity takes its parent's id so the read side can join it back to its
            // navigation item. Items without a fallback add nothing to the second list.
            fallbackItem?.navigationItemId = it.id
            fallbackItem?.let { item -> fallbackItems.add(item) }
        }

        navigationDataDao.replaceNavigationData(navigationItems, fallbackItems)
    }

    override suspend fun getItems(): Result<List<NavigationItemStored>> =
        runCatchingSuspend(
            function = { entityWithFallbackToStoredMapper.map(navigationDataDao.getStoredNavigationData()) },
            exceptionHandler = { it }
        )
}
