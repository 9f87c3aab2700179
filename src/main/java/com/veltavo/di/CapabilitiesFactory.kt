/*
 * Creates a DeviceCapabilities instance from the Koin Android context and never reads the
 * parameters supplied at resolution time.
 */
package com.veltavo.di

import com.veltavo.capabilities.DeviceCapabilities
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CapabilitiesFactory: Function2<Scope, ParametersHolder, DeviceCapabilities> =
    { scope, _ ->
        DeviceCapabilities(scope.androidContext())
    }
