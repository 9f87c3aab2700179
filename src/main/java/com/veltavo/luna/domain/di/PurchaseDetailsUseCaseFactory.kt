/*
 * Binds PurchaseDetailsUseCase to a PricePlanSelectionUseCase built on the
 * pricePlanSelectionRepository resolved from the Koin scope. Parameters are ignored, and each call
 * yields a new instance.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.purchase.PricePlanSelectionUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseDetailsUseCaseFactory : Function2<Scope, ParametersHolder, PurchaseDetailsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseDetailsUseCase = PricePlanSelectionUseCase(
        pricePlanSelectionRepository = p1.get()
    )
}
