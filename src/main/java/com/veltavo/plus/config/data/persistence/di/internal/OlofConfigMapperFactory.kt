/*
 * Builds the Mapper from OlofModel to OlofConfig as a TripleEntityMapper, exposed as a (Scope,
 * ParametersHolder) function so Koin can invoke it as a definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.config.data.persistence.mappers.entity.TripleEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [OlofModel] to
 * [OlofConfig] presented as koin definition.
 */
internal object OlofConfigMapperFactory
    : (Scope, ParametersHolder) -> Mapper<OlofModel, OlofConfig> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<OlofModel, OlofConfig> {
        // Builds the mapper directly with no injected collaborators and ignores the incoming scope
        // and parameters.
        return TripleEntityMapper()
    }
}
