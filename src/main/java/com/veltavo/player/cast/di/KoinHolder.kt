/*
 * Keeps one Koin application for the cast code, separate from any global Koin context. Both
 * methods are synchronized so concurrent callers cannot build it twice.
 */
package com.veltavo.player.cast.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module

internal object KoinHolder {
    lateinit var koinApp: KoinApplication

    // Null until the Koin application has been started.
    val koinApplication: Koin?
        get() = if (::koinApp.isInitialized) koinApp.koin else null

    @Synchronized
    fun install(context: Context, module: Module) {
        startKoin(context)
        // Adds the caller's module on top of the two cast modules, then creates any eager
        // singletons.
        koinApp.modules(module)
        koinApp.createEagerInstances()
    }

    @Synchronized
    fun startKoin(context: Context) {
        // Later calls keep the first application, so their context is ignored.
        if (koinApplication == null) {
            koinApp = org.koin.dsl.koinApplication {
                androidContext(context.applicationContext)
                modules(listOf(interactorModule, clientModule))
            }
        }
    }
}
