/*
 * Koin definition for SignalSinkUseCase, given the object registered under
 * heroPrimaryTouchQualifier.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.heroPrimaryTouchQualifier
import com.veltavo.plus.domain.usecases.SignalSinkUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignalSinkUseCaseDefinition : (Scope, ParametersHolder) -> SignalSinkUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignalSinkUseCase {
        // The looked-up type is inferred from the publishSubject parameter, and the qualifier
        // picks which registration of that class is used.
        return SignalSinkUseCase(publishSubject = scope.get(qualifier = heroPrimaryTouchQualifier))
    }
}
