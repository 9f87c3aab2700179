package com.veltavo.luna.data.di

import com.veltavo.luna.data.SessionStore
import com.veltavo.luna.data.repository.HomeTerritoryHintRepositoryImpl
import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

/**
 * Builds the HomeTerritoryHintRepository binding from the session store and the dispatchers. It takes no
 * call-time parameters.
 */
internal object HomeTerritoryHintRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, HomeTerritoryHintRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): HomeTerritoryHintRepository {
        // The arguments are positional, so they must stay in the order of the constructor's
        // parameters.
        return HomeTerritoryHintRepositoryImpl(
            scope.get<SessionStore>(null),
            scope.get<CoroutineDispatchers>(null),
        )
    }
}
