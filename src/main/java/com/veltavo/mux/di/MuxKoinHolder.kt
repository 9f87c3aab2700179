/*
 * Lazily builds a single Koin instance that loads only the network module, then returns that same
 * instance on every later call.
 */
package com.veltavo.mux.di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin

/**
 * Holds a lazily created Koin instance that is built once.
 */
object MuxKoinHolder {

    private var koinApplication: Koin? = null

    /**
     * Synchronized so that two first calls made at the same time cannot both build an instance;
     * only the first call's context is used.
     */
    @Synchronized
    fun getOrCreateKoin(context: Context): Koin {
        // Copied into a local value so the nullable field can be smart-cast after the null check.
        val koin = koinApplication
        if (koin == null) {
            return org.koin.dsl.koinApplication {
                androidContext(context)
                modules(
                    networkModule
                )
            }.koin.also { koinApplication = it }
        }
        return koin
    }
}
