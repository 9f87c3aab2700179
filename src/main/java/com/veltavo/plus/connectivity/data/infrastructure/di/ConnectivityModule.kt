/*
 * Koin module registering one shared ConnectivityProvider, which ConnectivityProviderFactory
 * builds from the injected ConnectivityManager and the device's SDK level.
 */
package com.veltavo.plus.connectivity.data.infrastructure.di

import android.net.ConnectivityManager
import android.os.Build
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.connectivity.data.infrastructure.providers.factories.ConnectivityProviderFactory
import org.koin.core.module.Module
import org.koin.dsl.module

internal val module: Module = module {
    single<ConnectivityProvider> {
        // As a single, this provider is built once, so the SDK check runs only on first
        // resolution.
        ConnectivityProviderFactory(get<ConnectivityManager>()).createProvider(Build.VERSION.SDK_INT)
    }
}
