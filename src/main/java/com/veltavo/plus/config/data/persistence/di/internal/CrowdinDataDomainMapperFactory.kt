/*
 * Creates the CrowdinDataStored to CrowdinData mapper as a stateless Koin-style definition taking
 * a Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.CrowdinDataStored
import com.veltavo.plus.config.data.persistence.mappers.domain.CrowdinDataMapper
import com.veltavo.plus.config.domain.models.CrowdinData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CrowdinDataDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<CrowdinDataStored, CrowdinData>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<CrowdinDataStored, CrowdinData> {
        // Both arguments go unused, so this call needs no other definitions in the scope; each
        // call returns a new CrowdinDataMapper.
        return CrowdinDataMapper()
    }
}
