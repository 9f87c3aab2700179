package com.veltavo.plus.presentation.mappers

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.utils.RatingsType

/**
 * Map's the collection type received from the collection to ratings receiver type
 *
 */
class CollectionTypeToReceiverTypeMapper {

    /**
     * Only SingletonI and SingletonF get dedicated receiver types; every other collection type,
     * including future subtypes, falls back to the tertiary type.
     */
    fun map(collectionType: CollectionType) = when (collectionType) {
        is CollectionType.Video -> RatingsType.PrimaryRatingsType
        is CollectionType.Show -> RatingsType.SecondaryRatingsType
        else -> RatingsType.TertiaryRatingsType
    }
}
