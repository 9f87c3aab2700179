/*
 * Koin definition that answers requests for SaveConsentUseCase with a SetConsentUseCaseImpl, whose
 * one dependency is resolved unqualified by the constructor's parameter type.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.legacy.consent.domain.usecases.SaveConsentUseCase
import com.veltavo.plus.legacy.consent.domain.usecases.SetConsentUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SaveConsentUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> SaveConsentUseCase = { scope, _ ->
    SetConsentUseCaseImpl(scope.get())
}
