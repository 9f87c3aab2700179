/*
 * Registers the subscription feature's Koin bindings: mapper classes, data sources and the
 * repository, exposed together as one list of modules for loading. Each get() inside a definition
 * is resolved when that definition runs, so every constructor dependency must be registered in
 * some loaded module. Declaration order here does not matter.
 */
package com.veltavo.plus.monetization.subscription.data.di

import android.content.Context
import com.veltavo.newCommons.getFormFactor
import com.veltavo.plus.monetization.subscription.data.ConfirmationBackgroundDataSourceImpl
import com.veltavo.plus.monetization.subscription.data.MarketingRouteDataSourceImpl
import com.veltavo.plus.monetization.subscription.data.SubscriptionLocalDataSourceImpl
import com.veltavo.plus.monetization.subscription.data.datasources.MarketingRouteSource
import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionRemoteSource
import com.veltavo.plus.monetization.subscription.data.datasources.SubscriptionTokenSource
import com.veltavo.plus.monetization.subscription.data.mappers.AnalyticsDataMapper
import com.veltavo.plus.monetization.subscription.data.mappers.CallToActionMapper
import com.veltavo.plus.monetization.subscription.data.mappers.FirstCollectionOfferMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingBadgeMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingCollectionGroupMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingPageItemMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingPageMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingPageSectionMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteCtaFlattener
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteMapper
import com.veltavo.plus.monetization.subscription.data.mappers.MarketingRouteMapper2
import com.veltavo.plus.monetization.subscription.data.mappers.PlanCardItemMapper
import com.veltavo.plus.monetization.subscription.data.mappers.PlanCardMapper
import com.veltavo.plus.monetization.subscription.data.mappers.PlanPriceMapper
import com.veltavo.plus.monetization.subscription.data.mappers.PlanTierMapper
import com.veltavo.plus.monetization.subscription.data.mappers.PriceMapper
import com.veltavo.plus.monetization.subscription.data.mappers.ProductAttributesMapper
import com.veltavo.plus.monetization.subscription.data.mappers.StrikeThroughPriceMapper
import com.veltavo.plus.monetization.subscription.data.mappers.SubscriptionActionMapper
import com.veltavo.plus.monetization.subscription.data.mappers.SubscriptionJourneyEligibilityMapper
import com.veltavo.plus.monetization.subscription.data.repositories.PlanCardRepositoryImpl
import com.veltavo.plus.monetization.subscription.domain.repository.SubscriptionRepository
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every mapper is a factory, so each request builds a new instance. This includes all of its get()
 * dependencies, so one PlanCardMapper request also creates seven dependency objects.
 */
private val mappersModule = module {
    factory { MarketingRouteMapper2() }
    factory { FirstCollectionOfferMapper() }
    factory { MarketingRouteCtaFlattener() }
    factory { MarketingRouteMapper(get()) }
    factory { MarketingPageMapper(get(), get()) }
    factory { MarketingPageSectionMapper(get()) }
    factory { MarketingPageItemMapper(get(), get()) }
    factory { CallToActionMapper(get(), get()) }
    factory { PlanTierMapper() }
    factory { SubscriptionActionMapper() }
    factory { MarketingCollectionGroupMapper(get()) }
    factory { MarketingBadgeMapper() }
    factory { PlanCardItemMapper(get()) }
    // The seven get() calls are resolved positionally by the constructor's parameter types.
    // Reordering or adding parameters needs no change here, as long as each type stays registered.
    factory { PlanCardMapper(get(), get(), get(), get(), get(), get(), get()) }
    factory { PriceMapper() }
    factory { StrikeThroughPriceMapper(get()) }
    factory { ProductAttributesMapper() }
    factory { AnalyticsDataMapper() }
    factory { SubscriptionJourneyEligibilityMapper() }
    factory { PlanPriceMapper(get()) }
}

/**
 * The plus operator on two Koin modules yields a List<Module>, which is why this value is a list
 * and not a single module.
 */
internal val modules: List<Module> = module {
    // The form factor is read from the Context each time this factory runs, not cached at module
    // load.
    factory<SubscriptionTokenSource> {
        ConfirmationBackgroundDataSourceImpl(
            get(),
            get<Context>().getFormFactor(),
        )
    }

    factory<MarketingRouteSource> {
        // Only the Sonic client holder is handed on.
        MarketingRouteDataSourceImpl(get())
    }
    // Declared as single, so every consumer of SubscriptionRemoteSource shares one lazily created
    // instance for the container's lifetime.
    single<SubscriptionRemoteSource> {
        SubscriptionLocalDataSourceImpl()
    }
    // Bound only under the SubscriptionRepository type. Asking Koin for PlanCardRepositoryImpl
    // directly will not resolve unless that type is bound as well.
    factory<SubscriptionRepository> {
        PlanCardRepositoryImpl(
            get(),
            get(),
        )
    }
} + mappersModule
