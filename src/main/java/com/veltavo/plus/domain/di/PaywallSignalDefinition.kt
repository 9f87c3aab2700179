/*
 * Builds a PaywallSignal around the publish subject bound to heroPrimaryTouchQualifier.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.heroPrimaryTouchQualifier
import com.veltavo.plus.domain.usecases.PaywallSignal
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PaywallSignalDefinition : (Scope, ParametersHolder) -> PaywallSignal {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PaywallSignal {
        // PaywallSignalUseCaseDefinition resolves this same qualifier, so both receive one subject
        // when that definition yields a single instance.
        return PaywallSignal(publishSubject = scope.get(qualifier = heroPrimaryTouchQualifier))
    }
}
