/*
 * Registers a Koin factory that binds SplashNavigation to SplashNavigationRelease, so each
 * injection gets a new instance.
 */
package com.veltavo.plus.splash.navigation.di

import com.veltavo.plus.splash.navigation.api.SplashNavigation
import com.veltavo.plus.splash.navigation.release.SplashNavigationRelease
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Splash navigation module
 */
val module: Module = module {
    /**
     * Release navigation implementation
     */
    factory<SplashNavigation> {
        SplashNavigationRelease()
    }
}
