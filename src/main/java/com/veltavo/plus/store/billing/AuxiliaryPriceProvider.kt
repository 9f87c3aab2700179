/*
 * Fetches data for a fixed subscription sku and maps it through
 * CurrencyRegionMapper.getCountryCode, which gives the billing token.
 */
package com.veltavo.plus.store.billing

import com.veltavo.luna.billing.google.data.api.GoogleBillingDataApi
import com.veltavo.plus.currencycode.CurrencyRegionMapper

class AuxiliaryPriceProvider(
    private val googleSkuData: GoogleBillingDataApi,
    private val currencyCodeMapper: CurrencyRegionMapper,
) : BillingTokenProvider {

    /**
     * Null data becomes "" before mapping, and any exception from fetching or mapping yields ""
     * instead of propagating.
     */
    override suspend fun fetchToken(): String =
        try {
            googleSkuData.fetchData(AUXILIARY_SUBSCRIPTION_SKU)
                .orEmpty()
                .let { currencyCodeMapper.getCountryCode(it) }
        } catch (e: Exception) {
            ""
        }

    private companion object {
        private const val AUXILIARY_SUBSCRIPTION_SKU = "dplus_auxiliary_subscription"
    }
}
