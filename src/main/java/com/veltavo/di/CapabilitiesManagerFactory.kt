/*
 * Creates a PlaybackCapabilitiesProvider from the Android context and a DeviceCapabilities
 * resolved from this scope, so a DeviceCapabilities definition must be reachable from here.
 */
package com.veltavo.di

import com.veltavo.capabilities.DeviceCapabilities
import com.veltavo.capabilities.PlaybackCapabilitiesProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CapabilitiesManagerFactory: Function2<Scope, ParametersHolder, PlaybackCapabilitiesProvider> =
    { scope, _ ->
        PlaybackCapabilitiesProvider(scope.androidContext(), scope.get<DeviceCapabilities>())
    }
