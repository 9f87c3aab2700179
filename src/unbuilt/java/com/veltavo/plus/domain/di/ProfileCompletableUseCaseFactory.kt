/*
 * Satisfies requests for ProfileCompletableUseCase with a ChangeProfileLanguageUseCase, whose
 * dependency is the RepositoryMarker binding held by the resolving Koin scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.repositories.RepositoryMarker
import com.veltavo.plus.domain.usecases.ChangeProfileLanguageUseCase
import com.veltavo.plus.domain.usecases.ProfileCompletableUseCase
import org.koin.core.scope.Scope

object ProfileCompletableUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileCompletableUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfileCompletableUseCase {
        // RepositoryMarker is looked up with no qualifier, so the default binding of that type is
        // used.
        return ChangeProfileLanguageUseCase(scope.get(RepositoryMarker::class, null, null))
    }
}
