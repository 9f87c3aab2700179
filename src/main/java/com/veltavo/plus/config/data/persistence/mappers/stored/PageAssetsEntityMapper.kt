/*
 * Copies the background and tablet background of a persisted paywall page assets entity into the
 * paywall page assets model.
 */
package com.veltavo.plus.config.data.persistence.mappers.stored

import com.veltavo.plus.config.data.api.models.PaywallPageAssetsModel
import com.veltavo.plus.config.data.persistence.entities.PaywallPageAssetsEntity
import com.veltavo.plus.kotlin.mapper.Mapper

internal class PageAssetsEntityMapper : Mapper<PaywallPageAssetsEntity, PaywallPageAssetsModel> {
    /**
     * Both values pass through as they are, with no fallback from one to the other.
     */
    override fun map(param: PaywallPageAssetsEntity): PaywallPageAssetsModel =
        PaywallPageAssetsModel(
            background = param.background,
            backgroundTablet = param.backgroundTablet,
        )
}
