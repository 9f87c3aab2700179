/*
 * Builds the ExtendedMissingEntitlementDialogUseCase from the config cache in the scope and a
 * fixed app version.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.config.domain.usecases.ExtendedMissingEntitlementDialogUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ExtendedMissingEntitlementDialogUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> ExtendedMissingEntitlementDialogUseCase =
    { scope, _ ->
        ExtendedMissingEntitlementDialogUseCase(
            configCache = scope.get(),
            appVersion = "17.0.1"
        )
    }
