/*
 * Binds PurchaseMarker to an InAppPurchaseUseCase over an ItemsRepository.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.ItemsRepository
import com.veltavo.luna.domain.usecases.purchase.InAppPurchaseUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseMarker
import org.koin.core.scope.Scope

object PurchaseMarkerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PurchaseMarker> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): PurchaseMarker {
        // The reified get names ItemsRepository explicitly and passes a null qualifier and null
        // parameters, so only its unqualified definition is matched.
        return InAppPurchaseUseCase(
            scope.get<ItemsRepository>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
