/*
 * Converts a NavigationItemStored into the domain NavigationData, copying each field and renaming
 * link to isLink.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData

internal class StoredToDomainMapper : Mapper<NavigationItemStored, NavigationData> {
    /**
     * This is the element mapper that ApiToDomainListMapper uses.
     */
    override fun map(stored: NavigationItemStored): NavigationData = NavigationData(
        id = stored.id,
        name = stored.name,
        image = stored.image,
        alias = stored.alias,
        title = stored.title,
        accessibilityTitle = stored.accessibilityTitle,
        isLink = stored.link,
        template = stored.template,
        featureEnabled = stored.featureEnabled,
        imageBlob = stored.imageBlob,
        destinationPageUrl = stored.destinationPageUrl,
        fallbackItem = stored.fallbackItem?.let {
            // This call is recursive, so every level of nested fallbackItem is converted, and the
            // recursion ends when fallbackItem is null.
            map(it)
        }
    )
}
