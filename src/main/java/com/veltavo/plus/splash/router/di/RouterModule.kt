/*
 * Defines a Koin module that binds the splash router and returns it from a function.
 */
package com.veltavo.plus.splash.router.di

import com.veltavo.plus.splash.router.DefaultSplashRouter
import com.veltavo.plus.splash.router.SplashRouter

import org.koin.dsl.module

private val routerModule = module {
    // The factory gives each injection a new DefaultSplashRouter, so router instances are never
    // shared.
    factory<SplashRouter> {
        DefaultSplashRouter()
    }
}

fun getRouterModule() = routerModule
