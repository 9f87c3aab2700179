/*
 * Supplies a Koin definition that creates the mapper from QualityConfigEntity to
 * QualityConfigStored, with nothing resolved from the scope.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.QualityConfigStored
import com.veltavo.plus.config.data.persistence.entities.QualityConfigEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.QualityConfigEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class QualityConfigFromEntityMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<QualityConfigEntity, QualityConfigStored>> {

    /**
     * Returns a new QualityConfigEntityMapper per call, typed as the Mapper interface. Swapping
     * the implementation only requires changing this expression.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): Mapper<QualityConfigEntity, QualityConfigStored> = QualityConfigEntityMapper()

    internal companion object {

        // Stateless, so one shared instance can serve as the definition for every registration.
        val instance = QualityConfigFromEntityMapperFactory()
    }
}
