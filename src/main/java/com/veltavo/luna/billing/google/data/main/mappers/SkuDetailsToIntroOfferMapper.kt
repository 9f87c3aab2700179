/*
 * Turns a Play Billing SkuDetails into an optional introductory Offer: a nonzero intro price
 * becomes a Price built from the micro-unit amount, the SKU's currency code and its formatted
 * intro price, and the ISO 8601 intro period is passed to SubscriptionPeriodMapper to become a
 * BillingOption.
 */
package com.veltavo.luna.billing.google.data.main.mappers

import arrow.core.None
import arrow.core.Option
import arrow.core.some
import com.android.billingclient.api.SkuDetails
import com.veltavo.luna.billing.mappers.SubscriptionPeriodMapper
import com.veltavo.luna.billing.models.Offer
import com.veltavo.luna.billing.models.Price
import com.veltavo.plus.kotlin.mapper.Mapper
import java.util.Currency

class SkuDetailsToIntroOfferMapper(
    private val iso8601TimeToOfferPeriodMapper: SubscriptionPeriodMapper,
) : Mapper<SkuDetails, Option<Offer>> {

    // A zero intro price means the SKU has no introductory offer
    override fun map(param: SkuDetails) =
        when (param.introductoryPriceAmountMicros) {
            // Only exactly 0 micros yields None; any other value, for example 990000, becomes an
            // Offer with amount 990000 / 1000000 = 0.99.
            0L -> None
            else -> Offer(
                price = Price(
                    amount = param.introductoryPriceAmountMicros.toDouble() / 1000000f,
                    currency = Currency.getInstance(param.priceCurrencyCode),
                    formattedPrice = param.introductoryPrice
                ),
                numberOfCycles = param.introductoryPriceCycles,
                period = iso8601TimeToOfferPeriodMapper.map(param.introductoryPricePeriod)
            ).some()
        }
}
