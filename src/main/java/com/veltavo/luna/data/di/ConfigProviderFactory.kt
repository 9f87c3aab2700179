/*
 * Koin definition that returns an AndroidDeviceProvider as the ConfigProvider, passing it the
 * Context resolved from the scope.
 */
package com.veltavo.luna.data.di

import android.content.Context
import com.veltavo.luna.data.providers.ConfigProvider
import com.veltavo.luna.infrastructure.AndroidDeviceProvider
import org.koin.core.scope.Scope

internal object ConfigProviderFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ConfigProvider> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ConfigProvider = AndroidDeviceProvider(
        context = scope.get<Context>()
    )
}
