/*
 * Binds PurchaseActionUseCase to a SavePricePlanSelectionUseCase whose
 * pricePlanSelectionRepository is resolved from the Koin scope by type, so callers of the
 * interface receive this implementation.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.purchase.PurchaseActionUseCase
import com.veltavo.luna.domain.usecases.purchase.SavePricePlanSelectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseActionUseCaseFactory : Function2<Scope, ParametersHolder, PurchaseActionUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseActionUseCase = SavePricePlanSelectionUseCase(
        pricePlanSelectionRepository = p1.get()
    )
}
