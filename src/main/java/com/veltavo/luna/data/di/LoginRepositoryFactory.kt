/*
 * Koin definition function that builds the AccountRepository as a SessionRepository from the
 * scope's PageCache and SonicRepository, and ignores the parameters holder.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.repository.SessionRepository
import com.veltavo.luna.domain.repository.AccountRepository
import org.koin.core.scope.Scope

internal object LoginRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AccountRepository {
        // Each call constructs a new SessionRepository, and scope.get throws if either dependency
        // has no definition in the scope.
        return SessionRepository(
            scope.get<PageCache>(),
            scope.get<SonicRepository>()
        )
    }
}
