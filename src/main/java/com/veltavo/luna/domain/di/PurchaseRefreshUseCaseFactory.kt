/*
 * Binds PurchaseRefreshUseCase to a CheckPricePlanSelectionUseCase whose single dependency is
 * resolved from the Koin scope by type.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.purchase.CheckPricePlanSelectionUseCase
import com.veltavo.luna.domain.usecases.purchase.PurchaseRefreshUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PurchaseRefreshUseCaseFactory : (Scope, ParametersHolder) -> PurchaseRefreshUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): PurchaseRefreshUseCase = with(scope) {
        // Each invoke builds a new CheckPricePlanSelectionUseCase, and the ParametersHolder is
        // never read.
        CheckPricePlanSelectionUseCase(get())
    }

    companion object {
        val instance: PurchaseRefreshUseCaseFactory = PurchaseRefreshUseCaseFactory()
    }
}
