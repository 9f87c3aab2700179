/*
 * Koin definition for TemplateUseCase, whose lunaSDK is the unqualified LunaLauncher resolved from
 * the scope.
 */
package com.veltavo.plus.domain.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.domain.usecases.TemplateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object TemplateUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, TemplateUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): TemplateUseCase {
        // Parameters are ignored, and Koin throws if no LunaLauncher definition matches.
        return TemplateUseCase(
            lunaSDK = scope.get(LunaLauncher::class, null, null)
        )
    }
}
