/*
 * Supplies the Koin definition for the mapper from ErrorReportingStored to ErrorReportingEntity,
 * which the features mapper in EntityMapperDefinitionFive receives as errorReportingMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.persistence.entities.ErrorReportingEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SimpleEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntityMapperDefinitionOne : Function2<Scope, ParametersHolder, Mapper<ErrorReportingStored, ErrorReportingEntity>> {
    /**
     * Built with no constructor arguments, so it needs nothing from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<ErrorReportingStored, ErrorReportingEntity> = SimpleEntityMapper()
}
