/*
 * Builds a NavigationFallbackEntity row from a NavigationItemStored, copying its fields and
 * renaming link to isLink.
 */
package com.veltavo.plus.navigation.data.persistence.mappers

import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.data.persistence.models.NavigationFallbackEntity

internal class ApiToFallbackMapper : Mapper<NavigationItemStored, NavigationFallbackEntity> {
    override fun map(api: NavigationItemStored): NavigationFallbackEntity = NavigationFallbackEntity(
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
        destinationPageUrl = api.destinationPageUrl,
        navigationItemId = ""
    )
}
