/*
 * Koin factory that builds an EventBus from the scope's dispatcher binding, whose type is inferred
 * from the constructor's dispatcherProvider parameter.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.model.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EventBusFactory : Function2<Scope, ParametersHolder, EventBus> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBus {
        return EventBus(
            dispatcherProvider = scope.get(),
        )
    }
}
