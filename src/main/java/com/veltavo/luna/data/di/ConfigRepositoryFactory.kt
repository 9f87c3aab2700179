/*
 * Koin definition that returns a BootstrapRepositoryImpl as the ConfigRepository. It wires in the
 * BootstrapApi, BootstrapMapper and CoroutineDispatchers, each looked up with a null qualifier.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.network.BootstrapApi
import com.veltavo.luna.data.mappers.BootstrapMapper
import com.veltavo.luna.data.repository.BootstrapRepositoryImpl
import com.veltavo.luna.domain.repository.ConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal object ConfigRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): ConfigRepository {
        // The arguments are positional, so they must follow BootstrapRepositoryImpl's constructor
        // order: API, then mapper, then dispatchers.
        return BootstrapRepositoryImpl(
            scope.get<BootstrapApi>(null),
            scope.get<BootstrapMapper>(null),
            scope.get<CoroutineDispatchers>(null),
        )
    }
}
