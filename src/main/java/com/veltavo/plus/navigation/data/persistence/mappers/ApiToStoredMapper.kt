/*
 * Converts a NavigationItemStored into the NavigationEntity row stored in the NAVIGATION_ITEM
 * table.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.models.NavigationEntity

internal class ApiToStoredMapper : Mapper<NavigationItemStored, NavigationEntity> {
    /**
     * NavigationEntity has no column for fallbackItem, so the nested item is not copied, and only
     * a NavigationFallbackEntity row can hold it.
     */
    override fun map(api: NavigationItemStored): NavigationEntity = NavigationEntity(
            id = api.id,
            name = api.name,
            image = api.image,
            alias = api.alias,
            title = api.title,
            accessibilityTitle = api.accessibilityTitle ?: "",
            isLink = api.link,
            template = api.template,
            featureEnabled = api.featureEnabled,
            imageBlob = api.imageBlob,
            destinationPageUrl = api.destinationPageUrl
        )
}
