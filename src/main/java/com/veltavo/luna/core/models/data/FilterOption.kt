/*
 * Holds one selectable filter option: its id, display value, a ready-made query parameter and
 * optional images. The companion builds options either from a CollectionItem, deriving the
 * parameter from the item's kind and key, or from a sonic SFilterOptions, copying its fields.
 */
package com.veltavo.luna.core.models.data

import com.veltavo.sonicclient.model.SFilterOptions
import java.io.Serializable

data class FilterOption(
    val id: String,
    val value: String,
    val parameter: String,
    val images: List<Image>? = null
) : Serializable {

    /**
     * Set once at construction from the first entry, so it is null when images is null or empty.
     */
    val image: Image? = images?.firstOrNull()

    companion object FilterOptionFactory {
        fun fromCollectionItem(collectionItem: CollectionItem): FilterOption {
            val collectionItemKinds = collectionItem.resolveKind
            // A null key becomes an empty string in both id and parameter. For key "abc" the
            // parameter is "contentFilter[<targetIdFor()>]=abc".
            return FilterOption(
                id = collectionItem.key.orEmpty(),
                value = collectionItem.name,
                parameter = "contentFilter[${collectionItemKinds.targetIdFor()}]=${collectionItem.key.orEmpty()}",
                images = when (collectionItemKinds) {
                    // NOTE: Use channel images here ONLY (can have multiple images)
                    CollectionType.Channel -> collectionItem.channel?.images
                    else -> null
                }
            )
        }

        // Missing fields become empty strings, and images stays null, so image is null too.
        fun fromFilterOptions(sFilterOptions: SFilterOptions): FilterOption {
            return FilterOption(
                id = sFilterOptions.id.orEmpty(),
                value = sFilterOptions.value.orEmpty(),
                parameter = sFilterOptions.parameter.orEmpty()
            )
        }
    }
}
