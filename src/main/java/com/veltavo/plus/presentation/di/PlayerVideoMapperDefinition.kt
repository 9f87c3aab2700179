/*
 * Koin definition that builds PlayerVideoMapper from a single scope lookup.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.player.PlayerVideoMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object PlayerVideoMapperDefinition : Lambda<PlayerVideoMapper>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PlayerVideoMapper> {
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PlayerVideoMapper {
        // The type for get() is inferred from PlayerVideoMapper's first constructor parameter.
        return PlayerVideoMapper(scope.get())
    }
}
