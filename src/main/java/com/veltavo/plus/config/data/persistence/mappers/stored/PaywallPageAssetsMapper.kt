/*
 * Converts the domain paywall page assets into the same model type that PageAssetsEntityMapper
 * builds from the persisted entity, copying the background and the tablet background unchanged.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

internal class PaywallPageAssetsMapper : Mapper<PaywallPageAssets, PaywallPageAssetsModel> {
    override fun map(param: PaywallPageAssets): PaywallPageAssetsModel =
        PaywallPageAssetsModel(
            background = param.background,
            backgroundTablet = param.backgroundTablet,
        )
}
