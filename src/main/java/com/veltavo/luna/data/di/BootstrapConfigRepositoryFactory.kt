/*
 * Answers requests for the BootstrapConfigRepository domain contract with a
 * TerritoryPickerRepository, so callers never see the data-layer class.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.TerritoryPickerMapper
import com.veltavo.luna.data.network.TerritoryPickerApi
import com.veltavo.luna.data.repository.TerritoryPickerRepository
import com.veltavo.luna.domain.repository.BootstrapConfigRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

/**
 * Builds the territory picker repository from its api, mapper and dispatchers, exposed as the
 * bootstrap config contract.
 */
internal object BootstrapConfigRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, BootstrapConfigRepository> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BootstrapConfigRepository {
        // The arguments are positional and unqualified, so their order must match the
        // TerritoryPickerRepository constructor. Each of the three lookups throws if its type is
        // not registered, and the parameters holder is never read.
        return TerritoryPickerRepository(
            scope.get<TerritoryPickerApi>(),
            scope.get<TerritoryPickerMapper>(),
            scope.get<CoroutineDispatchers>()
        )
    }
}
