/*
 * Koin factory returning SubscriptionEntitlementsChecker as SubscriptionUseCase, with both
 * constructor dependencies resolved from the scope passed to invoke.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionEntitlementsChecker
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SubscriptionUseCaseFactory : (Scope, ParametersHolder) -> SubscriptionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionUseCase = with(scope) {
        // Each get() infers its type from the constructor parameter it fills.
        SubscriptionEntitlementsChecker(get(), get())
    }

    companion object {
        val instance: SubscriptionUseCaseFactory = SubscriptionUseCaseFactory()
    }
}
