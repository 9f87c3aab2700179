/*
 * Provides a BannerStateStore as an MviStore from view state to BannerState under a string
 * qualifier. qualifier() exposes that same qualifier so callers can resolve this binding.
 */
package com.banners.presentation.state.di

import com.veltavo.banners.presentation.state.BannerStateStore
import com.veltavo.banners.presentation.state.BannerState as BannerViewState
import com.veltavo.compositions.banners.presentation.BannerState
import com.veltavo.plus.presentation.state.MviStore
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * The banner reducer (the banner state store), bound under its own qualifier for the banner view model.
 */
object BannerStateModule {
    /**
     * Koin keys bindings by class without type arguments, so this qualifier keeps this binding
     * apart from any other MviStore binding.
     */
    private val bannerReducerQualifier = StringQualifier("bannerReducer")

    @JvmStatic
    fun qualifier(): Qualifier = bannerReducerQualifier

    private val module: Module = module {
        // As a factory, each lookup builds a new store, and get() fills its constructor from the
        // graph.
        factory<MviStore<BannerState, BannerViewState>>(bannerReducerQualifier) { BannerStateStore(get()) }
    }

    @JvmStatic
    fun getModule(): Module = module
}
