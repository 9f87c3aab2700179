/*
 * Koin definition that binds AdTechApiMappings to a new DirecTvAdTechSource, which
 * AdConfigMediatorDefinition resolves. It needs nothing from the scope and ignores params.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.adtech.config.data.infrastructure.api.mappers.AdTechApiMappings
import com.veltavo.plus.adtech.config.DirecTvAdTechSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdtechConfigMapperDefinition : Function2<Scope, ParametersHolder, AdTechApiMappings> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdTechApiMappings {
        return DirecTvAdTechSource()
    }
}
