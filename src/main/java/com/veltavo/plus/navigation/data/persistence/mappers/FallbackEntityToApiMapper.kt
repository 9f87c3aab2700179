/*
 * Turns a row of the NAVIGATION_FALLBACK_ITEM table back into a NavigationItemStored so that it
 * can be nested as a fallback.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity

class FallbackEntityToApiMapper : Mapper<NavigationFallbackEntity, NavigationItemStored> {
    /**
     * navigationItemId is not copied, so the result does not show which parent the row belonged
     * to.
     */
    override fun map(entity: NavigationFallbackEntity): NavigationItemStored {
        // fallbackItem is always null.
        return NavigationItemStored(
            id = entity.id,
            name = entity.name,
            image = entity.image,
            alias = entity.alias,
            title = entity.title,
            accessibilityTitle = entity.accessibilityTitle,
            link = entity.isLink,
            template = entity.template,
            featureEnabled = entity.featureEnabled,
            imageBlob = entity.imageBlob,
            destinationPageUrl = entity.destinationPageUrl,
            fallbackItem = null
        )
    }
}
