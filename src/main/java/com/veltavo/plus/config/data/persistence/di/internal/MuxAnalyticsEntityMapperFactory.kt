/*
 * Creates the Mapper from MuxAnalyticsStored to MuxAnalyticsEntity as a SingleValueEntityMapper2
 * for Koin. It matches the (Scope, ParametersHolder) signature of a definition, so the object can
 * be passed as one.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.entities.MuxAnalyticsEntity
import com.veltavo.plus.config.data.persistence.mappers.entity.SingleValueEntityMapper2
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Internal scoped factory for [Mapper] of type [MuxAnalyticsStored] to
 * [MuxAnalyticsEntity] presented as koin definition.
 */
internal object MuxAnalyticsEntityMapperFactory
    : (Scope, ParametersHolder) -> Mapper<MuxAnalyticsStored, MuxAnalyticsEntity> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): Mapper<MuxAnalyticsStored, MuxAnalyticsEntity> {
        // Takes no dependencies, so nothing has to be registered in the scope for this to resolve.
        return SingleValueEntityMapper2()
    }
}
