/*
 * Koin definition for the ad-tech ConfigMediator. It builds ConfigMediatorImpl from the scope's
 * AdTechConfigFetcher, AdTechApiMappings and ConfigApi, plus a merger it creates itself.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.adtech.config.api.AdTechConfigFetcher
import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechApiMappings
import com.veltavo.plus.adtech.config.data.mappers.AdTechConfigMerger
import com.veltavo.plus.common.config.data.mediators.ConfigMediator
import com.veltavo.plus.common.config.data.mediators.ConfigMediatorImpl
import com.veltavo.plus.common.config.data.network.ConfigApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdConfigMediatorDefinition : Function2<Scope, ParametersHolder, ConfigMediator> {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigMediator {
        // The arguments are positional, so their order must match ConfigMediatorImpl's
        // constructor. The AdTechConfigMerger is created fresh on each call rather than resolved
        // from Koin.
        return ConfigMediatorImpl(
            scope.get(clazz = AdTechConfigFetcher::class),
            AdTechConfigMerger(),
            scope.get(clazz = AdTechApiMappings::class),
            scope.get(clazz = ConfigApi::class)
        )
    }
}
