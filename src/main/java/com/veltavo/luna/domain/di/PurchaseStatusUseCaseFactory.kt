/*
 * Koin factory binding PurchaseStatusUseCase to UserOwnsIapSubscriptionUseCase, built from one
 * dependency resolved out of the scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.purchase.PurchaseStatusUseCase
import com.veltavo.luna.domain.usecases.purchase.UserOwnsIapSubscriptionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PurchaseStatusUseCaseFactory : (Scope, ParametersHolder) -> PurchaseStatusUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseStatusUseCase = with(scope) {
        // Swapping the class built here changes behaviour for every consumer resolving
        // PurchaseStatusUseCase.
        UserOwnsIapSubscriptionUseCase(get())
    }

    companion object {
        val instance: PurchaseStatusUseCaseFactory = PurchaseStatusUseCaseFactory()
    }
}
