/*
 * Koin definition that provides SplashCompleteUseCase through a RestorePurchasesUseCase instance.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.splash.domain.usecases.RestorePurchasesUseCase
import com.veltavo.plus.splash.domain.usecases.SplashCompleteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runtime parameters are ignored, and the constructor's dependency is resolved by type from the
 * requesting scope.
 */
internal val SplashUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> SplashCompleteUseCase =
    { scope, _ ->
        RestorePurchasesUseCase(scope.get())
    }
