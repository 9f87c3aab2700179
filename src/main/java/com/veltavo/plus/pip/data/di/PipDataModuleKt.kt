/*
 * Registers a Koin binding that serves the PIP availability contract from the config-backed
 * repository; a new instance is built on each request.
 */
package com.veltavo.plus.pip.data.di

import com.veltavo.plus.pip.data.api.PipAvailabilityApi
import com.veltavo.plus.pip.data.main.PipConfigRepositoryImpl
import org.koin.dsl.module

val module = module {
    factory<PipAvailabilityApi> {
        PipConfigRepositoryImpl(
            configCache = get(),
            localConfigDataSource = get()
        )
    }
}
