package com.veltavo.plus.domain.di

import com.veltavo.plus.data.di.heroPrimaryTouchQualifier
import com.veltavo.plus.domain.usecases.PaywallSignalUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * The qualifier must match the one SubjectSingleDefinition resolves, or this use case would be
 * handed a different instance.
 */
internal object SubjectFactoryDefinition : (Scope, a) -> PaywallSignalUseCase {
    override fun invoke(scope: Scope, parametersHolder: a): PaywallSignalUseCase {
        return PaywallSignalUseCase(publishSubject = scope.get(qualifier = heroPrimaryTouchQualifier))
    }
}
