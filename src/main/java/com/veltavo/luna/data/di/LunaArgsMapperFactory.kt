/*
 * Builds a LunaArgsMapper around the ConfigProvider resolved from the scope. The call-time
 * parameters are ignored.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.LunaArgsMapper
import com.veltavo.luna.data.providers.ConfigProvider
import org.koin.core.scope.Scope

internal object LunaArgsMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, LunaArgsMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): LunaArgsMapper = LunaArgsMapper(scope.get<ConfigProvider>())
}
