/*
 * Koin definition that answers ShouldRefreshConfigUseCase requests with a
 * ConfigFeatureEnabledSuspendUseCase, whose single dependency Koin resolves by the constructor's
 * parameter type; parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.ConfigFeatureEnabledSuspendUseCase
import com.veltavo.plus.common.config.domain.usecases.ShouldRefreshConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ShouldRefreshConfigUseCaseFactory: (scope: Scope, parameterHolder: ParametersHolder) -> ShouldRefreshConfigUseCase =
    { scope, _ ->
        ConfigFeatureEnabledSuspendUseCase(scope.get())
    }
