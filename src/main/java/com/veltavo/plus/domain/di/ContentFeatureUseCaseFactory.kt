/*
 * Builds a ContentFeatureUseCase for Koin; its content feature is resolved from the scope by the
 * parameter's type.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.ContentFeatureUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContentFeatureUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> ContentFeatureUseCase = { scope, _ ->
    ContentFeatureUseCase(contentFeature = scope.get())
}
