/*
 * Builds a PricePlan for one SkuDetails: the regular price is converted from micro-units, and the
 * intro offer is delegated to SkuDetailsToIntroOfferMapper, which returns None when the SKU has no
 * intro price.
 */
package com.veltavo.luna.billing.google.data.main.mappers

import com.android.billingclient.api.SkuDetails
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.luna.billing.models.Price
import com.veltavo.plus.kotlin.mapper.Mapper
import java.util.Currency

class SkuDetailsToPricePlanMapper(
    private val skuDetailToOfferMapper: SkuDetailsToIntroOfferMapper
) : Mapper<SkuDetails, PricePlan> {

    /**
     * For example, 4990000 micros gives amount 4.99; Currency.getInstance throws if
     * priceCurrencyCode is not a known ISO 4217 code, which fails the whole mapping.
     */
    override fun map(param: SkuDetails) =
        PricePlan(
            sku = param.sku,
            price = Price(
                // Billing amounts are reported in micro-units
                amount = param.priceAmountMicros.toDouble() / 1000000f,
                currency = Currency.getInstance(param.priceCurrencyCode),
                formattedPrice = param.price
            ),
            introOffer = skuDetailToOfferMapper.map(param)
        )
}
