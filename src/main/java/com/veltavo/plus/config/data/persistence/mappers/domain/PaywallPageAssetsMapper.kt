/*
 * Maps the stored paywall page assets to the domain PaywallPageAssets, keeping the background and
 * the tablet background as two separate, unchanged values.
 */
package com.veltavo.plus.config.data.persistence.mappers.domain

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.domain.models.PaywallPageAssets
import com.veltavo.plus.kotlin.mapper.Mapper

class PaywallPageAssetsMapper : Mapper<PaywallPageAssetsModel, PaywallPageAssets> {
    override fun map(param: PaywallPageAssetsModel): PaywallPageAssets = PaywallPageAssets(
        background = param.background,
        backgroundTablet = param.backgroundTablet
    )
}
