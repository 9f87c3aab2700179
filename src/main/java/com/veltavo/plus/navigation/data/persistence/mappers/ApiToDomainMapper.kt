/*
 * Converts one NavigationItemStored into a NavigationData by copying each field under the same
 * name, with link becoming isLink.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData

internal class ApiToDomainMapper : Mapper<NavigationItemStored, NavigationData> {
    /**
     * fallbackItem is set to null instead of being mapped, so any fallback on the input is lost,
     * whereas StoredToDomainMapper converts it.
     */
    override fun map(api: NavigationItemStored): NavigationData = NavigationData(
            id = api.id,
            name = api.name,
            image = api.image,
            alias = api.alias,
            title = api.title,
            accessibilityTitle = api.accessibilityTitle,
            isLink = api.link,
            template = api.template,
            imageBlob = api.imageBlob,
            destinationPageUrl = api.destinationPageUrl,
            fallbackItem = null,
            featureEnabled = api.featureEnabled
        )
}
