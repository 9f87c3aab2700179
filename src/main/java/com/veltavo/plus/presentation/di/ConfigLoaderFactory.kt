/*
 * Koin definition that supplies ConfigLoader as a NetworkConfigRepository built from the scope's
 * ConfigCache, ConfigMediator and CoroutineDispatchers.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.config.data.cache.ConfigCache
import com.veltavo.plus.common.config.data.mediators.ConfigMediator
import com.veltavo.plus.common.config.data.repositories.network.NetworkConfigRepository
import com.veltavo.plus.common.config.domain.ConfigLoader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal val ConfigLoaderFactory = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ConfigLoader {
    // The arguments are positional, so their order must follow the NetworkConfigRepository
    // constructor: cache, then mediator, then dispatchers.
    return NetworkConfigRepository(
        get(ConfigCache::class, null, null),
        get(ConfigMediator::class, null, null),
        get(CoroutineDispatchers::class, null, null)
    )
}
