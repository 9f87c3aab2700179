/*
 * Gives the definition that converts OneTrustDataEntity into OneTrustDataStored by returning a
 * OneTrustEntityMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.OneTrustEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoMapperFactory : Function2<Scope, ParametersHolder, Mapper<OneTrustDataEntity, OneTrustDataStored>> {
    /**
     * Ignores the scope and parameters. Its result type is the one the oneTrustMapper lookup in
     * CompositeMapperFactory requests.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<OneTrustDataEntity, OneTrustDataStored> = OneTrustEntityMapper()
}
