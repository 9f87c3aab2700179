/*
 * Creates the mapper from the CrowdinData domain model to CrowdinDataStored, packaged as an object
 * that Koin can invoke with a scope and parameters.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.mappers.stored.CrowdinDataMapper
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrowdinDataMapperFactory :
    (Scope, ParametersHolder) -> Mapper<CrowdinData, CrowdinDataStored> {
    /**
     * Neither argument is read, so the result never depends on the caller's scope; each call
     * builds a new mapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<CrowdinData, CrowdinDataStored> =
        CrowdinDataMapper()
}
