/*
 * Registers a Koin module that binds PreferenceStoreProvider to one shared DataStoreProvider built
 * from the Android context.
 */
package com.veltavo.plus.infrastructure.persistence.di

import com.veltavo.plus.data.persistence.api.PreferenceStoreProvider
import com.veltavo.plus.infrastructure.persistence.DataStoreProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val persistenceModule = module {
    single<PreferenceStoreProvider> { DataStoreProvider(androidContext()) }
}
