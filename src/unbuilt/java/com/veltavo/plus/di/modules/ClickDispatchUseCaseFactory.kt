package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.click.ClickEventDispatcher
import com.veltavo.plus.analytics.domain.usecases.click.ClickEventDispatcherImpl
import org.koin.core.scope.Scope

internal object ClickDispatchUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, ClickEventDispatcher> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ClickEventDispatcher {
        // Every dependency is resolved by the parameter's type. payloadFactory and
        // clickPayloadFactory are separate bindings, and each must exist in the scope.
        return ClickEventDispatcherImpl(
            lunaLauncher = scope.get(),
            dispatcher = scope.get(),
            screenTracker = scope.get(),
            payloadFactory = scope.get(),
            clickPayloadFactory = scope.get(),
        )
    }
}
