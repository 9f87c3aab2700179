/*
 * Supplies the QualityConfigStored to QualityConfig mapper as a Koin-style definition. Its output
 * type comes from the shared data model package rather than the config domain models.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.mappers.domain.QualityConfigMapper
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QualityConfigDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<QualityConfigStored, QualityConfig>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<QualityConfigStored, QualityConfig> {
        // No dependencies are resolved and the parameters are ignored, so each call returns a new
        // QualityConfigMapper.
        return QualityConfigMapper()
    }
}
