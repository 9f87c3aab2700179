/*
 * Provides the mapper from MuxAnalytics to MuxAnalyticsStored as a stateless object matching the
 * shape of a Koin definition lambda.
 */
package com.veltavo.plus.config.data.persistence.di.internal

import com.veltavo.plus.config.data.api.models.MuxAnalyticsStored
import com.veltavo.plus.config.data.persistence.mappers.stored.MuxAnalyticsMapper
import com.veltavo.plus.data.model.MuxAnalytics
import com.veltavo.plus.kotlin.mapper.Mapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MuxAnalyticsMapperFactory :
    (Scope, ParametersHolder) -> Mapper<MuxAnalytics, MuxAnalyticsStored> {
    /**
     * Ignores scope and params; every invocation returns a fresh MuxAnalyticsMapper with nothing
     * injected.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Mapper<MuxAnalytics, MuxAnalyticsStored> =
        MuxAnalyticsMapper()
}
