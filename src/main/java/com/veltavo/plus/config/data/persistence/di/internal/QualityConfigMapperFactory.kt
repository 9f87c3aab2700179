/*
 * Creates the mapper from the QualityConfig domain model to QualityConfigStored, packaged as a
 * stateless factory object with the Koin definition shape.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.mappers.stored.QualityConfigMapper
import com.veltavo.plus.data.model.QualityConfig
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QualityConfigMapperFactory :
    (Scope, ParametersHolder) -> Mapper<QualityConfig, QualityConfigStored> {
    /**
     * Scope and params stay unused, and every call yields a new mapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<QualityConfig, QualityConfigStored> =
        QualityConfigMapper()
}
