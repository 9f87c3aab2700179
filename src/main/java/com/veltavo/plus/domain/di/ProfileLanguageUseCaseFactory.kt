/*
 * Builds a ProfileLanguageUseCase for Koin, resolving its UserFeature from the scope by type;
 * parameters are not read.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.ProfileLanguageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves UserFeature by the parameter's type, the same dependency the accept-terms factory
 * resolves by explicit class.
 */
internal val ProfileLanguageUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> ProfileLanguageUseCase =
    { scope, _ ->
        ProfileLanguageUseCase(userFeature = scope.get())
    }
