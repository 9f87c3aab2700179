/*
 * Builds a DeviceInfoProvider for Koin from the Android context registered with Koin and one more
 * dependency resolved by type; the ParametersHolder is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.utils.DeviceInfoProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class DeviceInfoProviderFactory : (Scope, ParametersHolder) -> DeviceInfoProvider {

    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceInfoProvider = with(scope) {
        // androidContext() throws unless Koin was started with an Android context.
        DeviceInfoProvider(androidContext(), get())
    }

    companion object {
        val instance: DeviceInfoProviderFactory = DeviceInfoProviderFactory()
    }
}
