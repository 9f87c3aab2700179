/*
 * Combines a backend price description with the store's billing price into a domain price.
 */
package com.veltavo.plus.monetization.subscription.data.mappers

import com.veltavo.luna.billing.models.Price
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.monetization.subscription.domain.models.Price as PlanPrice
import com.veltavo.sonicclient.model.subscription.journey.SPrice

class PriceMapper : Mapper<Pair<SPrice?, Price>, PlanPrice> {
    /**
     * Format and period come from the optional backend price and are empty when it is missing,
     * while amount, currency symbol and formatted price come from the store price.
     */
    override fun map(param: Pair<SPrice?, Price>): PlanPrice =
        PlanPrice(
            format = param.first?.format.orEmpty(),
            period = param.first?.period?.richTextHtml.orEmpty(),
            amount = param.second.amount.toString(),
            currencySymbol =  param.second.currency.symbol,
            platformFormattedPrice =  param.second.formattedPrice
        )
}
