/*
 * Registers a Koin factory that builds BannerViewModelImpl whenever BannerViewModelContract is
 * requested, resolving all eight constructor arguments from the container.
 */
package com.veltavo.plus.banners.presentation.viewmodels.di

import com.banners.presentation.state.di.BannerStateModule
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModelContract
import com.veltavo.plus.banners.presentation.viewmodel.BannerViewModelImpl
import org.koin.core.module.Module
import org.koin.dsl.module

val bannerViewModelModule: Module = module {
    // Because this is a factory and not a single, each injection gets its own instance with its
    // own flows.
    factory<BannerViewModelContract> {
        // Only the reducer is looked up with BannerStateModule's qualifier; the rest resolve by
        // type alone.
        BannerViewModelImpl(
            dispatcherProvider = get(),
            bannerReducer = get(BannerStateModule.qualifier()),
            getFailedPaymentConsumedUseCase = get(),
            updateFailedPaymentConsumedUseCase = get(),
            getFailedPaymentUseCase = get(),
            clickEventUseCase = get(),
            impressionUseCase = get(),
            logger = get()
        )
    }
}
