/*
 * Binds PurchaseInfoUseCase to a PricePlanInfoUseCase constructed with the
 * pricePlanSelectionRepository resolved from the Koin scope by type; parameters go unused.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.purchase.PricePlanInfoUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseInfoUseCaseFactory : Function2<Scope, ParametersHolder, PurchaseInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PurchaseInfoUseCase = PricePlanInfoUseCase(
        pricePlanSelectionRepository = p1.get()
    )
}
