/*
 * Provides the MuxAnalyticsStored to MuxAnalytics mapper as a stateless Koin-style definition over
 * the resolving Scope and a ParametersHolder.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.mappers.domain.MuxAnalyticsMapper
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MuxAnalyticsDomainMapperFactory :
    Function2<Scope, ParametersHolder, Mapper<MuxAnalyticsStored, MuxAnalytics>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Mapper<MuxAnalyticsStored, MuxAnalytics> {
        // No scope lookups or parameters are used, and each call builds a new MuxAnalyticsMapper.
        return MuxAnalyticsMapper()
    }
}
