/*
 * Supplies the Mapper from OneTrustDataStored to OneTrustDataEntity as a PairEntityMapper2. The
 * object matches Koin's definition signature, so a module can register it without an extra lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.OneTrustDataStored
import com.veltavo.plus.config.data.persistence.entities.OneTrustDataEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.PairEntityMapper2
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [OneTrustDataStored] to
 * [OneTrustDataEntity] presented as koin definition.
 */
internal object OneTrustDataEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<OneTrustDataStored, OneTrustDataEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<OneTrustDataStored, OneTrustDataEntity> {
        // Returns a new instance on every call and reads neither argument.
        return PairEntityMapper2()
    }
}
