package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.model.EventBus
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates an EventBus from the scope's coroutine dispatchers; the parameter holder is unused.
 */
object UserProfileFactory : Function2<Scope, a, EventBus> {
    override fun invoke(scope: Scope, parameters: a): EventBus {
        return EventBus(
            dispatcherProvider = scope.get(),
        )
    }
}
