/*
 * Koin definition function that builds an AccountRepository as a CachedUserRepository, combining
 * the scope's UserSessionSource with a qualified delegate repository, and ignores the parameters
 * holder.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.UserSessionSource
import com.veltavo.luna.data.repository.CachedUserRepository
import com.veltavo.luna.domain.repository.AccountRepository
import org.koin.core.scope.Scope

internal object QualifiedRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AccountRepository {
        // Named arguments are evaluated in written order, so the session source is resolved first,
        // and scope.get throws if either binding is missing.
        return CachedUserRepository(
            userCacheDataSource = scope.get<UserSessionSource>(),
            // The delegate is the account repository bound under the user repository qualifier.
            userRepository = scope.get<AccountRepository>(userRepositoryQualifier)
        )
    }
}
