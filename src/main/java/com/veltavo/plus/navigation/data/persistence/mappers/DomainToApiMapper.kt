/*
 * Converts a NavigationData back into a NavigationItemStored, copying each field and renaming
 * isLink to link.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData

internal class DomainToApiMapper : Mapper<NavigationData, NavigationItemStored> {
    /**
     * The field set matches StoredToDomainMapper, so a round trip through both keeps each copied
     * field.
     */
    override fun map(domain: NavigationData): NavigationItemStored = NavigationItemStored(
        id = domain.id,
        name = domain.name,
        image = domain.image,
        alias = domain.alias,
        title = domain.title,
        accessibilityTitle = domain.accessibilityTitle,
        link = domain.isLink,
        template = domain.template,
        featureEnabled = domain.featureEnabled,
        imageBlob = domain.imageBlob,
        destinationPageUrl = domain.destinationPageUrl,
        fallbackItem = domain.fallbackItem?.let {
            // This call is recursive, so a chain of fallback items is converted to its full depth
            // and stops at the first null fallbackItem.
            map(it)
        }
    )
}
