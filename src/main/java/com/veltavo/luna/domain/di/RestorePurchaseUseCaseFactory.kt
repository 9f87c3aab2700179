/*
 * Koin definition, visible only within its module, that builds a RestorePurchaseUseCase from four
 * scope-resolved inputs: the purchase billing client, the Sonic repository, the user-token update
 * use case and the throwable mapper.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.login.RestorePurchaseUseCase
import com.veltavo.luna.domain.usecases.login.UpdateUserTokenUseCase
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.luna.mappers.ThrowableMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object RestorePurchaseUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RestorePurchaseUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): RestorePurchaseUseCase {
        // The inputs are resolved in argument order and passed positionally, so this order must
        // track the constructor. A missing definition for any of the four makes Koin throw before
        // construction.
        return RestorePurchaseUseCase(
            scope.get<PurchaseBillingClient>(
                qualifier = null,
                parameters = null
            ),
            scope.get<SonicRepository>(
                qualifier = null,
                parameters = null
            ),
            scope.get<UpdateUserTokenUseCase>(
                qualifier = null,
                parameters = null
            ),
            scope.get<ThrowableMapper>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
