/*
 * Registers the data-layer mappers and data API as Koin factories, so each lookup builds new
 * instances.
 */
package com.veltavo.luna.billing.google.data.di

import com.veltavo.luna.billing.google.data.api.GoogleBillingDataApi
import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToIntroOfferMapper
import com.veltavo.luna.billing.google.data.main.mappers.SkuDetailsToPricePlanMapper
import com.veltavo.luna.billing.mappers.SubscriptionPeriodMapper
import org.koin.core.module.Module

object BillingDataDefinitions {

    val definitions: Module.() -> Unit = { define() }

    private fun Module.define() {

        // Mappers
        factory<SubscriptionPeriodMapper>(definition = BaseMapperFactory)
        factory<SkuDetailsToIntroOfferMapper>(definition = MainMapperFactory)
        // Depends on the intro-offer mapper, which depends on the period mapper; Koin resolves
        // these at lookup, so declaration order here does not matter.
        factory<SkuDetailsToPricePlanMapper>(definition = ProductMapperFactory)

        // Api
        factory<GoogleBillingDataApi>(definition = BillingApiServiceFactory)
    }
}
