/*
 * Converts stored welcome page assets into the domain WelcomePageAssets, copying the plain,
 * tablet, tablet landscape and TV backgrounds, then the phone, tablet and TV train logos.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

public class WelcomePageAssetsMapper : Mapper<WelcomePageAssetsStored, WelcomePageAssets> {
    override fun map(param: WelcomePageAssetsStored): WelcomePageAssets {
        // Arguments are positional, so their order must match the WelcomePageAssets constructor
        // exactly.
        return WelcomePageAssets(
            param.background,
            param.backgroundTablet,
            param.backgroundTabletLandscape,
            param.backgroundTV,
            param.logoTrainPhone,
            param.logoTrainTablet,
            param.logoTrainTV
        )
    }
}
