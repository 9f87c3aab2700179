package com.veltavo.luna.data.di

import com.veltavo.luna.data.SonicClientHolder
import com.veltavo.luna.data.mappers.SLabsDecisionMapper
import com.veltavo.luna.data.repository.DecisionFlagsRepositoryImpl
import com.veltavo.luna.domain.repository.PlaceholderRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

/**
 * This SonicClientHolder is the one in com.veltavo.luna.data, not the com.veltavo.sonicclient
 * type used by other factories. Changing the import changes which binding gets resolved.
 */
internal object PlaceholderRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PlaceholderRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PlaceholderRepository {
        // Named arguments match each constructor parameter, and the dispatchers go to
        // dispatcherProvider.
        return DecisionFlagsRepositoryImpl(
            labsClientProvider = scope.get<SonicClientHolder>(null),
            sDecisionFlagsMapper = scope.get<SLabsDecisionMapper>(null),
            dispatcherProvider = scope.get<CoroutineDispatchers>(null),
        )
    }
}
