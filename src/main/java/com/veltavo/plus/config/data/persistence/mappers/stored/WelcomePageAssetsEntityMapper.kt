/*
 * Converts a persisted WelcomePageAssetsEntity into WelcomePageAssetsStored by copying seven asset
 * fields by name, unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.data.persistence.entities.WelcomePageAssetsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class WelcomePageAssetsEntityMapper : Mapper<WelcomePageAssetsEntity, WelcomePageAssetsStored> {

    override fun map(param: WelcomePageAssetsEntity): WelcomePageAssetsStored {
        // Each property goes to the stored argument of the same name, so the TV, phone and tablet
        // variants stay matched even if parameters are reordered. The trailing comma is only
        // syntax.
        return WelcomePageAssetsStored(
            background = param.background,
            logoTrainTV = param.logoTrainTV,
            backgroundTV = param.backgroundTV,
            logoTrainPhone = param.logoTrainPhone,
            logoTrainTablet = param.logoTrainTablet,
            backgroundTablet = param.backgroundTablet,
            backgroundTabletLandscape = param.backgroundTabletLandscape,
        )
    }
}
