/*
 * Registers Koin factories for the subscription repositories and the marketing collection mapper,
 * exposed together as subscriptionModules for loading.
 */
package com.veltavo.plus.monetization.subscription.data.di

import com.veltavo.plus.monetization.subscription.data.mappers.DefaultMarketingCollectionMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingCollectionMapper
import com.veltavo.plus.monetization.subscription.data.repositories.MarketingRouteSubscriptionRepository
import com.veltavo.plus.monetization.subscription.data.repositories.SubscriptionJourneyRepositoryImpl
import com.veltavo.plus.monetization.subscription.domain.repository.PurchaseTokenRepository
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionDetailsRepository
import org.koin.core.module.Module
import org.koin.dsl.module

private val subscriptionModule = module(createdAtStart = false) {
    // Each factory builds a new instance per lookup, and each get() resolves one constructor
    // argument by its parameter type from the Koin graph, so that type must be registered in some
    // loaded module.
    factory<SubscriptionDetailsRepository> {
        MarketingRouteSubscriptionRepository(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<PurchaseTokenRepository> {
        SubscriptionJourneyRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * The mapper module is listed beside subscriptionModule, which stays private, so callers load this
 * list to get both.
 */
val subscriptionModules: List<Module> = listOf(
    module(createdAtStart = false) {
        factory<MarketingCollectionMapper> {
            DefaultMarketingCollectionMapper(get(), get())
        }
    },
    subscriptionModule
)
