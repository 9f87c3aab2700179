/*
 * Builds an ItemUpdateUseCase for Koin around the Luna SDK.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object ItemUpdateUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ItemUpdateUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ItemUpdateUseCase {
        // The SDK is the unqualified LunaLauncher definition; passed parameters are ignored, so
        // every instance is built the same way.
        return ItemUpdateUseCase(
            lunaSDK = scope.get(LunaLauncher::class, null, null)
        )
    }
}
