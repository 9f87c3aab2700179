/*
 * Builds a CastConfigProvider from an advertising ID observer and client and product attributes,
 * each taken from the Koin scope by the type of its named constructor parameter.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.config.CastConfigProvider
import org.koin.core.scope.Scope

internal object ConfigFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, CastConfigProvider> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): CastConfigProvider {
        return CastConfigProvider(
            advertisingIdObserver = scope.get(),
            clientAttributes = scope.get(),
            productAttributes = scope.get(),
        )
    }
}
