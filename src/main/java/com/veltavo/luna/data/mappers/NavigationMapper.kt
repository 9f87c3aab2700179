/*
 * Converts Collection and CollectionItem models into NavigationData for menus.
 * toPlusCollectionItem builds the primary entry from mapCollectionItem and nests a secondary
 * entry, built by toNavigationModel from the collection's menuFallbackItemCollection, as its
 * fallbackItem. Both paths choose between basic-template, standard and link mappings, each filling
 * a NavigationDataTransporter with empty-string defaults for missing values. featureEnabled comes
 * from eligibilityMap keyed by the component templateId, and a missing key means false.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.navigation.domain.models.NavigationData

class NavigationMapper {
    fun toNavigationModel(
        collection: Collection?,
        eligibilityMap: Map<String, Boolean>
    ): NavigationData? {
        with(collection) {
            // A null collection or missing templateId looks up the key "", and an absent key gives
            // false.
            val isFeatureEnabled = eligibilityMap[this?.component?.templateId ?: ""] ?: false
            // A null collection returns null, which leaves the primary entry's fallbackItem null.
            return this?.let { data ->
                val uiData = mapByType(data)
                NavigationData(
                    id = data.id ?: "",
                    name = uiData.name,
                    image = uiData.image,
                    alias = uiData.alias,
                    title = uiData.title,
                    accessibilityTitle = uiData.accessibilityTitle,
                    isLink = false,
                    template = data.component?.templateId ?: "",
                    isPrimary = false,
                    destinationPageUrl = uiData.destinationPageUrl,
                    fallbackItem = null,
                    featureEnabled = isFeatureEnabled
                )
            }
        }
    }

    fun toPlusCollectionItem(
        collectionItem: CollectionItem,
        eligibilityMap: Map<String, Boolean>
    ): NavigationData {
        with(collectionItem.collection) {
            val uiData = mapCollectionItem(collectionItem)
            // The fallback is built from the nested menuFallbackItemCollection, not from
            // collectionItem, and toNavigationModel marks it non-primary with isLink false.
            val switchNavModel = toNavigationModel(this?.menuFallbackItemCollection, eligibilityMap)
            val isLink = collectionItem.resolveKind == CollectionType.Link
            // Link items are always enabled; other items use the eligibility of their collection's
            // template.
            val fallbackNavigationData = if (isLink) {
                true
            } else {
                eligibilityMap[this?.component?.templateId ?: ""] ?: false
            }
            return NavigationData(
                id = collectionItem.id ?: "",
                name = uiData.name,
                image = uiData.image,
                alias = uiData.alias,
                title = uiData.title,
                accessibilityTitle = uiData.accessibilityTitle,
                isLink = isLink,
                template = this?.component?.templateId ?: "",
                isPrimary = true,
                fallbackItem = switchNavModel,
                destinationPageUrl = uiData.destinationPageUrl,
                featureEnabled = fallbackNavigationData
            )
        }
    }

    fun mapCollectionItem(data: CollectionItem): NavigationDataTransporter {
        val uiData = when {
            data.resolveKind == CollectionType.Link -> mapContentItem(data)
            // equals with ignoreCase true matches "basic" in any case, such as "Basic"; a null
            // templateId is never equal, so it falls to mapStandard.
            data.collection?.component?.templateId.equals("basic", true) -> mapBasic(data.collection)
            else -> mapStandard(data.collection)
        }
        // Relative routes get a leading slash, so "movies" becomes "/movies"; empty or already
        // slashed values stay as they are. toNavigationModel goes through mapByType and skips this
        // step.
        if (uiData.destinationPageUrl.isNotEmpty() && !uiData.destinationPageUrl.startsWith("/")) {
            uiData.destinationPageUrl = "/${uiData.destinationPageUrl}"
        }
        return uiData
    }

    private fun mapByType(data: Collection?): NavigationDataTransporter {
        val templateId = data?.component?.templateId ?: ""
        return if (templateId.equals("basic", true)) mapBasic(data) else mapStandard(data)
    }

    /**
     * Basic entries take image and destination from menuItemLink: the src of its first image and
     * its firstLinkedContentRoute.
     */
    private fun mapBasic(data: Collection?): NavigationDataTransporter {
        val uiLinkData = data?.menuItemLink
        return NavigationDataTransporter(
            name = data?.name ?: "",
            alias = data?.alias ?: "",
            title = data?.title ?: "",
            accessibilityTitle = data?.accessibilityTitle ?: "",
            image = uiLinkData?.images?.firstOrNull()?.src
                ?: "",
            destinationPageUrl = uiLinkData?.firstLinkedContentRoute
                ?: ""
        )
    }

    /**
     * Standard entries carry no destination, so destinationPageUrl keeps its empty default, and
     * they are flagged isLink true.
     */
    private fun mapStandard(data: Collection?): NavigationDataTransporter {
        return NavigationDataTransporter(
            name = data?.name ?: "",
            alias = data?.alias ?: "",
            title = data?.title ?: "",
            accessibilityTitle = data?.accessibilityTitle ?: "",
            image = data?.menuItemImage?.src ?: "",
            isLink = true
        )
    }

    /**
     * Link items read every field from the item's own link rather than from its collection.
     */
    private fun mapContentItem(data: CollectionItem): NavigationDataTransporter {
        val uiLinkData = data.link
        return NavigationDataTransporter(
            name = uiLinkData?.name ?: "",
            alias = uiLinkData?.alias ?: "",
            title = uiLinkData?.title ?: "",
            accessibilityTitle = uiLinkData?.accessibilityTitle ?: "",
            image = uiLinkData?.images?.firstOrNull()?.src ?: "",
            destinationPageUrl = uiLinkData?.firstLinkedContentRoute ?: "",
            isLink = true
        )
    }
}
