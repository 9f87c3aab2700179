package com.veltavo.plus.splash.options.di

import com.veltavo.plus.splash.options.api.SplashOptionsBinder
import com.veltavo.plus.splash.options.release.ReleaseDebugOptions
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Splash options module
 */
val module: Module = module {
    /**
     * Releases binder for debug dialog
     */
    factory<SplashOptionsBinder> {
        // Factory builds a new release binder on every resolve; no instance is cached.
        ReleaseDebugOptions()
    }
}
