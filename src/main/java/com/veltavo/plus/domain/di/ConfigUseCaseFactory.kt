/*
 * Koin definition that answers requests for ConfigEnabledUseCase with a
 * ConfigFeatureEnabledUseCase instance.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.ConfigEnabledUseCase
import com.veltavo.plus.common.config.domain.usecases.ConfigFeatureEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameter holder is ignored, and the single constructor argument is resolved by type from
 * the requesting scope.
 */
internal val ConfigUseCaseFactory: (scope: Scope, parameterHolder: ParametersHolder) -> ConfigEnabledUseCase =
    { scope, _ ->
        ConfigFeatureEnabledUseCase(scope.get())
    }
