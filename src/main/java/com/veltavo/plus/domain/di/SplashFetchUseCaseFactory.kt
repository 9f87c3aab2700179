/*
 * Koin definition that answers SplashFetchUseCase requests with an InitialisationUseCase backed by
 * the unqualified SplashRepository.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.splash.domain.repositories.SplashRepository
import com.veltavo.plus.splash.domain.usecases.InitialisationUseCase
import com.veltavo.plus.splash.domain.usecases.SplashFetchUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object SplashFetchUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SplashFetchUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): SplashFetchUseCase {
        // Callers asking for SplashFetchUseCase receive this InitialisationUseCase, and the
        // holder's parameters are never read.
        return InitialisationUseCase(
            initialisationRepository = scope.get(SplashRepository::class, null, null)
        )
    }
}
