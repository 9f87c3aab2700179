/*
 * Declares the Koin bindings for the in-app purchase data layer: mappers, billing and purchase
 * data sources, and repositories exposed under their domain interfaces. Every binding is a
 * factory, so each request builds a fresh instance and no state is shared between consumers.
 * Declaration order does not matter, because each get() runs only when an object is requested.
 */
package com.veltavo.plus.common.iap.data.di

import com.veltavo.plus.common.iap.data.datasources.BillingDataSource
import com.veltavo.plus.common.iap.data.datasources.BillingDataSourceImpl
import com.veltavo.plus.common.iap.data.luna.LunaBillingDataSource
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseDataSource
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseRepository
import com.veltavo.plus.common.iap.data.luna.LunaPurchaseSource
import com.veltavo.plus.common.iap.data.mappers.LunaPlanMappers
import com.veltavo.plus.common.iap.data.mappers.LunaProductMappers
import com.veltavo.plus.common.iap.data.mappers.PricePlanMapper
import com.veltavo.plus.common.iap.data.mappers.SubscriptionMapper
import com.veltavo.plus.common.iap.data.repositories.IapRepositoryDependencies
import com.veltavo.plus.common.iap.data.repositories.InAppPurchaseRepositoryImpl
import com.veltavo.plus.common.iap.data.repositories.PurchaseRepositoryImpl
import com.veltavo.plus.common.iap.data.repositories.UserProfileRepositoryImpl
import com.veltavo.plus.common.iap.domain.repositories.IapRepository
import com.veltavo.plus.common.iap.domain.repositories.PurchaseEventRepository
import com.veltavo.plus.common.iap.domain.repositories.PurchaseRepository
import com.veltavo.plus.common.iap.domain.repositories.SubscriptionRepository
import com.veltavo.plus.gi.data.di.giDataModule
import org.koin.dsl.module

/**
 * Adding giDataModule with + yields a list of Koin modules, so callers load both sets of bindings
 * with one value.
 */
val iapDataModules = module {
    // mappers
    factory { PricePlanMapper() }
    factory { SubscriptionMapper(get()) }
    factory { LunaProductMappers() }
    factory { LunaPlanMappers() }

    // luna data source
    factory<LunaBillingDataSource> { LunaPurchaseRepository(get(), get()) }

    // repositories
    factory<PurchaseRepository> {
        // Each get() is resolved by the type of its matching constructor parameter. If a type is
        // bound neither here nor in giDataModule, Koin fails when this repository is requested.
        InAppPurchaseRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    factory<PurchaseEventRepository> { PurchaseRepositoryImpl(get(),get()) }
    factory<LunaPurchaseSource> { LunaPurchaseDataSource(get()) }

    factory<SubscriptionRepository> { UserProfileRepositoryImpl(get(),get()) }
    factory<IapRepository> {
        IapRepositoryDependencies(
            get(),
            get(),
            get()
        )
    }

    factory<BillingDataSource>{ BillingDataSourceImpl(get()) }
} + giDataModule
