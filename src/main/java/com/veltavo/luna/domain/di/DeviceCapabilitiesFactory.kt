/*
 * Builds DeviceCapabilities from the Android Context registered with Koin. androidContext() needs
 * Koin to have been started with an Android context.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.utils.DeviceCapabilities

import org.koin.android.ext.koin.androidContext

internal class DeviceCapabilitiesFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, DeviceCapabilities> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): DeviceCapabilities {
        return DeviceCapabilities(
            context = scope.androidContext(),
        )
    }

    companion object {
        /**
         * Shared instance. The factory keeps no fields.
         */
        val instance = DeviceCapabilitiesFactory()
    }
}
