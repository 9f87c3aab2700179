/*
 * Koin definition that builds a SubscriptionPauseUseCase; p1.get() resolves its
 * getUserSubscriptionsUseCase by the constructor parameter's declared type, with no qualifier.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionPauseUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionPauseUseCaseFactory : Function2<Scope, ParametersHolder, SubscriptionPauseUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubscriptionPauseUseCase =
        SubscriptionPauseUseCase(
            getUserSubscriptionsUseCase = p1.get()
        )
}
