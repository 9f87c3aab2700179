/*
 * Rebuilds NavigationItemStored objects from Room results in which each NAVIGATION_ITEM row is
 * joined with its optional fallback row.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.models.NavigationWithFallbackItems

/**
 * The parent fields are copied straight from the embedded NavigationEntity, and only the fallback
 * row goes through FallbackEntityToApiMapper.
 */
class FallbackListToApiMapper(val fallbackEntityToStoredMapper: FallbackEntityToApiMapper) : Mapper<List<NavigationWithFallbackItems>, List<NavigationItemStored>> {
    /**
     * The expression body returns one NavigationItemStored for each joined result, in input order,
     * and an empty list gives an empty list.
     */
    override fun map(items: List<NavigationWithFallbackItems>) = items.map {
        NavigationItemStored(
            id = it.navigationItem.id,
            name = it.navigationItem.name,
            image = it.navigationItem.image,
            alias = it.navigationItem.alias,
            title = it.navigationItem.title,
            accessibilityTitle = it.navigationItem.accessibilityTitle,
            link = it.navigationItem.isLink,
            template = it.navigationItem.template,
            featureEnabled = it.navigationItem.featureEnabled,
            imageBlob = it.navigationItem.imageBlob,
            destinationPageUrl = it.navigationItem.destinationPageUrl,
            fallbackItem = it.navigationFallbackItem?.let { item ->
                fallbackEntityToStoredMapper.map(item)
            }
        )
    }
}
