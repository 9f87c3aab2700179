/*
 * Builds a WelcomePageAssetsEntity from a WelcomePageAssetsStored by copying each of the seven
 * asset fields across by name, with no conversion or defaulting.
 */
package com.veltavo.plus.config.data.persistence.mappers.entity

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.entities.WelcomePageAssetsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

class ContentEntityMapper :
    Mapper<WelcomePageAssetsStored, WelcomePageAssetsEntity> {
    override fun map(input: WelcomePageAssetsStored): WelcomePageAssetsEntity {
        // Named arguments keep each value with its same-named field, so reordering the entity's
        // parameters cannot swap two asset slots.
        return WelcomePageAssetsEntity(
            background = input.background,
            logoTrainTV = input.logoTrainTV,
            backgroundTV = input.backgroundTV,
            logoTrainPhone = input.logoTrainPhone,
            logoTrainTablet = input.logoTrainTablet,
            backgroundTablet = input.backgroundTablet,
            backgroundTabletLandscape = input.backgroundTabletLandscape
        )
    }
}
