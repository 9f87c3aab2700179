/*
 * Koin definition that builds a PlayerSubscriptionViewModel and hands it out under the
 * BasePlayerViewModel2 type, with every constructor argument resolved from the scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.player.BasePlayerViewModel2
import com.veltavo.plus.presentation.viewmodel.player.PlayerSubscriptionViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Exposes PlayerSubscriptionViewModel as BasePlayerViewModel2; the same construction is bound as
 * PlayerInteractor in PlayerInteractorDefinition.
 */
internal object BasePlayerViewModel2Definition : Lambda<BasePlayerViewModel2>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, BasePlayerViewModel2> {
    /**
     * Each bare scope.get() takes its type from the named constructor parameter it fills, so
     * retyping a parameter changes which binding is looked up. Each call constructs a new view
     * model of its own.
     */
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BasePlayerViewModel2 =
        PlayerSubscriptionViewModel(
            playerSubscriptionEventMapper = scope.get(),
            getUserLoginStateUseCase = scope.get(),
            isSignUpAllowedUseCase = scope.get(),
            isPurchaseAllowedUseCase = scope.get(),
            getIapEnabledUseCase = scope.get(),
            isAgeRestrictedProfile = scope.get(),
            getUserSubscriptionPartner = scope.get(),
            dispatcherProvider = scope.get()
        )
}
