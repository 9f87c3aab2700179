/*
 * Koin definition that supplies AdTechConfigFetcher as an AdTechConfigRemoteSource. It is built
 * from the scope's LunaLauncher and CoroutineDispatchers and a ConfigToAdTechMapper, and
 * AdConfigMediatorDefinition resolves this type.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.adtech.config.data.mappers.ConfigToAdTechMapper
import com.veltavo.plus.adtech.config.datasources.network.AdTechConfigRemoteSource
import com.veltavo.plus.adtech.config.api.AdTechConfigFetcher
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdtechConfigDefinition : Function2<Scope, ParametersHolder, AdTechConfigFetcher> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdTechConfigFetcher {
        // The mapper is constructed directly rather than looked up, so each call gets its own
        // instance.
        return AdTechConfigRemoteSource(
            scope.get(clazz = LunaLauncher::class),
            scope.get(clazz = CoroutineDispatchers::class),
            ConfigToAdTechMapper()
        )
    }
}
