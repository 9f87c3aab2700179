/*
 * Koin definition binding SubscriptionListUseCase to GetUserSubscriptionsUseCaseImpl, so code that
 * asks for the interface receives this implementation backed by the scope's SonicRepository.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.subscriptions.GetUserSubscriptionsUseCaseImpl
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionListUseCaseFactory : Function2<Scope, ParametersHolder, SubscriptionListUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SubscriptionListUseCase {
        // If no SonicRepository definition is found, Koin throws here.
        return GetUserSubscriptionsUseCaseImpl(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository
        )
    }
}
