package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker2
import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import org.koin.core.scope.Scope

internal object ClickDispatchUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, InteractionEventTracker> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): InteractionEventTracker {
        // Every dependency is resolved by the parameter's type. clickEventHandler and
        // clickPayloadProvider are separate bindings, and each must exist in the scope.
        return ClickEventTracker2(
            lunaSDK = scope.get(),
            screenInfoRepository = scope.get(),
            analyticsRepository = scope.get(),
            clickEventHandler = scope.get(),
            clickPayloadProvider = scope.get(),
        )
    }
}
