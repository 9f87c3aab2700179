/*
 * Builds a SessionRepository for Koin from five scope lookups, each by class with no qualifier: a
 * PageCache, SonicRepository, TokenApi, LogoutDataSource and CoroutineDispatchers.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.login.PageCache
import com.veltavo.luna.data.network.TokenApi
import com.veltavo.luna.domain.repository.SessionRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.logout.data.api.LogoutDataSource

internal class SessionRepositoryFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SessionRepository> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): SessionRepository {
        // PageCache fills the login persistence slot, TokenApi the authentication one and
        // LogoutDataSource the cache persistence one; lookups run in the written order.
        return SessionRepository(
            loginPersistentDataSource = scope.get(PageCache::class, null, null),
            sonicRepository = scope.get(SonicRepository::class, null, null),
            authenticationDataSource = scope.get(TokenApi::class, null, null),
            cachePersistenceDataSource = scope.get(LogoutDataSource::class, null, null),
            dispatcherProvider = scope.get(CoroutineDispatchers::class, null, null),
        )
    }

    companion object {
        /**
         * One shared factory object that a definition can point at, so callers need not construct
         * their own.
         */
        val instance = SessionRepositoryFactory()
    }
}
