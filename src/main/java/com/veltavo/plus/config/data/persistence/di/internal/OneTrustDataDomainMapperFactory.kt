/*
 * Creates the OneTrustDataStored to OneTrustData mapper as a Koin-style definition, a Function2
 * over the resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.mappers.domain.OneTrustDataMapper
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OneTrustDataDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<OneTrustDataStored, OneTrustData>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<OneTrustDataStored, OneTrustData> {
        // Nothing is looked up in the scope and the parameters are not used; each invocation
        // constructs a new OneTrustDataMapper.
        return OneTrustDataMapper()
    }
}
