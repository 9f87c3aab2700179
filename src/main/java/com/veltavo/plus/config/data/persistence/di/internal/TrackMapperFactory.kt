/*
 * Provides the mapper from OlofConfig to OlofModel by creating a ConfigEntityMetaMapper inside a
 * Koin-shaped definition function.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OlofModel
import com.veltavo.plus.config.data.persistence.entities.OlofConfig
import com.veltavo.plus.config.data.persistence.mappers.stored.ConfigEntityMetaMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrackMapperFactory : Function2<Scope, ParametersHolder, Mapper<OlofConfig, OlofModel>> {
    /**
     * Neither argument is read, and each invocation builds a separate mapper instance with no
     * arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<OlofConfig, OlofModel> = ConfigEntityMetaMapper()
}
