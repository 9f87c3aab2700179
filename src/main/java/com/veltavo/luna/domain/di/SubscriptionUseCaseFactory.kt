package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.subscriptions.EntitlementsWithFallbackUseCase
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Koin definition exposing EntitlementsWithFallbackUseCase; injection parameters are not
 * consulted.
 */
internal class SubscriptionUseCaseFactory : (Scope, a) -> EntitlementsWithFallbackUseCase {

    override fun invoke(scope: Scope, parameters: a): EntitlementsWithFallbackUseCase = with(scope) {
        // Resolves one dependency by type; a missing binding fails at resolution time, not compile
        // time.
        EntitlementsWithFallbackUseCase(get())
    }

    companion object {
        val instance: SubscriptionUseCaseFactory = SubscriptionUseCaseFactory()
    }
}
