/*
 * Hands out a CrowdinDataEntityMapper so that CrowdinDataEntity values can be converted into
 * CrowdinDataStored through a definition of the Koin lambda shape.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.entities.CrowdinDataEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.CrowdinDataEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ImageSetMapperFactory : Function2<Scope, ParametersHolder, Mapper<CrowdinDataEntity, CrowdinDataStored>> {
    /**
     * No lookups are made in the scope, and each invocation returns a separate mapper instance
     * built without arguments.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<CrowdinDataEntity, CrowdinDataStored> = CrowdinDataEntityMapper()
}
