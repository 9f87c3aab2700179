/*
 * Supplies a Koin-style definition that builds the mapper between the ErrorReporting model and its
 * stored form, so a module can register this object directly without writing a lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.ErrorReportingStored
import com.veltavo.plus.config.data.persistence.mappers.stored.ErrorReportingMapper
import com.veltavo.plus.data.model.ErrorReporting
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory creating a [com.veltavo.plus.config.data.persistence.mappers.stored.ErrorReportingMapper].
 */
internal object ErrorReportingMapperFactory : Function2<Scope, ParametersHolder, Mapper<ErrorReporting, ErrorReportingStored>> {
    /**
     * Ignores both the scope and the parameters and returns a new mapper instance on every call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Mapper<ErrorReporting, ErrorReportingStored> =
        ErrorReportingMapper()
}
