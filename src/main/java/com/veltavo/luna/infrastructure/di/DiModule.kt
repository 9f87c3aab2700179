/*
 * Koin bindings for the billing data source and the ad strategy publisher and registrar.
 */
package com.veltavo.luna.infrastructure.di

import com.veltavo.luna.infrastructure.adstrategy.publishers.AdStrategyPublisher
import com.veltavo.luna.infrastructure.adstrategy.publishers.registers.AdEntitlementRegister
import com.veltavo.luna.infrastructure.adstrategy.publishers.registers.AdStrategyRegistrar
import com.veltavo.luna.infrastructure.datasources.DataSource2 as DataSource
import com.veltavo.luna.infrastructure.datasources.IapBillingDataSource
import org.koin.dsl.module

val diModule = module {

    // A factory, so each injection creates a new IapBillingDataSource.
    factory<DataSource> {
        IapBillingDataSource(get())
    }

    // A single instance, so the registrar and any other injector share one publisher and its
    // replay history.
    single { AdStrategyPublisher() }

    single<AdEntitlementRegister> { AdStrategyRegistrar(get(), get()) }
}
