/*
 * Maps domain welcome page assets into their stored model, copying every background and logo field
 * one to one.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.WelcomePageAssetsStored
import com.veltavo.plus.config.domain.models.WelcomePageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

class StoredWelcomePageAssetsMapper : Mapper<WelcomePageAssets, WelcomePageAssetsStored> {
    override fun map(input: WelcomePageAssets): WelcomePageAssetsStored {
        // Backgrounds come in four variants (default, tablet, tablet landscape, TV), while logos
        // have only phone, tablet and TV.
        return WelcomePageAssetsStored(
            background = input.background,
            backgroundTablet = input.backgroundTablet,
            backgroundTabletLandscape = input.backgroundTabletLandscape,
            backgroundTV = input.backgroundTV,
            logoTrainPhone = input.logoTrainPhone,
            logoTrainTablet = input.logoTrainTablet,
            logoTrainTV = input.logoTrainTV
        )
    }
}
