package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionPauseUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Depends on another use case resolved from scope, so that definition must be registered as well.
 */
internal object SubscriptionsRUseCaseFactory : Function2<Scope, DefinitionParameters, SubscriptionPauseUseCase> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SubscriptionPauseUseCase =
        SubscriptionPauseUseCase(
            subscriptionListUseCase = p1.get()
        )
}
