/*
 * Answers requests for ShouldShowSplashUseCase with an InitialisationCheckUseCase built on the
 * SplashRepository from the resolving scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.splash.domain.repositories.SplashRepository
import com.veltavo.plus.splash.domain.usecases.InitialisationCheckUseCase
import com.veltavo.plus.splash.domain.usecases.ShouldShowSplashUseCase
import org.koin.core.scope.Scope

object ShouldShowSplashUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ShouldShowSplashUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ShouldShowSplashUseCase {
        // The concrete class differs from the declared type, so injection sites typed as
        // ShouldShowSplashUseCase receive an InitialisationCheckUseCase.
        return InitialisationCheckUseCase(scope.get(SplashRepository::class, null, null))
    }
}
