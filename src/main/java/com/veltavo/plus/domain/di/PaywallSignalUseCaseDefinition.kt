package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.heroPrimaryTouchQualifier
import com.veltavo.plus.domain.usecases.PaywallSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The qualifier must match the one PaywallSignalDefinition resolves, or this use case would be
 * handed a different instance.
 */
internal object PaywallSignalUseCaseDefinition : (Scope, ParametersHolder) -> PaywallSignalUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaywallSignalUseCase {
        return PaywallSignalUseCase(publishSubject = scope.get(qualifier = heroPrimaryTouchQualifier))
    }
}
