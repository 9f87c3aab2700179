/*
 * Supplies the definition that converts MuxAnalyticsEntity into MuxAnalyticsStored by creating a
 * MuxAnalyticsEntityMapper.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.config.data.persistence.mappers.stored.MuxAnalyticsEntityMapper
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LegacyMapperFactory : Function2<Scope, ParametersHolder, Mapper<MuxAnalyticsEntity, MuxAnalyticsStored>> {
    /**
     * Ignores both inputs. Since a new object comes back per call, any sharing is decided by the
     * registration, not here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<MuxAnalyticsEntity, MuxAnalyticsStored> = MuxAnalyticsEntityMapper()
}
