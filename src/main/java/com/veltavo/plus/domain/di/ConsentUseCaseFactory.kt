/*
 * Koin definition that answers requests for ConsentStatusUseCase with a ConsentsUseCaseImpl
 * instance.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.legacy.consent.domain.usecases.ConsentStatusUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.ConsentsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Runtime parameters are ignored, and the constructor's one dependency is looked up by type in the
 * requesting scope.
 */
internal val ConsentUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> ConsentStatusUseCase = { scope, _ ->
    ConsentsUseCaseImpl(scope.get())
}
