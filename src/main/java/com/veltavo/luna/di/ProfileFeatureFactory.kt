/*
 * Builds a LunaConfigurationProvider from two dependencies pulled out of a Koin scope; its
 * Scope-and-parameters signature matches a Koin definition, so it can be registered directly as
 * one.
 */
package com.veltavo.luna.di

import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.domain.usecases.GetSessionIdUseCase
import com.veltavo.luna.features.LunaConfigurationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileFeatureFactory :
    Function2<Scope, ParametersHolder, LunaConfigurationProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): LunaConfigurationProvider {
        return LunaConfigurationProvider(
            p1.get<GetSessionIdUseCase>(),
            p1.get<LunaConfigDataStore>()
        )
    }
}
