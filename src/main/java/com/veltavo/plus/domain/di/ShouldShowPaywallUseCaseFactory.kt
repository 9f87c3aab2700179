/*
 * Koin definition for ShouldShowPaywallUseCase; each of its three dependencies is resolved
 * unqualified by the type its constructor position demands, and parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.ShouldShowPaywallUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ShouldShowPaywallUseCaseFactory:
    (scope: Scope, parameterHolder: ParametersHolder) -> ShouldShowPaywallUseCase =
    { scope, _ ->
        ShouldShowPaywallUseCase(scope.get(), scope.get(), scope.get())
    }
