/*
 * Provides the mapper from OneTrustData to OneTrustDataStored through a stateless factory object
 * shaped like a Koin definition.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.mappers.stored.OneTrustDataMapper
import com.veltavo.plus.config.domain.models.OneTrustData
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OneTrustDataMapperFactory :
    (Scope, ParametersHolder) -> Mapper<OneTrustData, OneTrustDataStored> {
    /**
     * Nothing comes from the scope or the parameters; each invocation constructs a separate
     * OneTrustDataMapper.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<OneTrustData, OneTrustDataStored> =
        OneTrustDataMapper()
}
