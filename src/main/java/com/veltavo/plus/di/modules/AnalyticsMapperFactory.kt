/*
 * Binds the AnalyticsValueMapper interface to an AppScreenNameMapper, whose single constructor
 * dependency is looked up in the Koin scope by the type of that parameter.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.mappers.AnalyticsValueMapper
import com.veltavo.plus.analytics.mappers.AppScreenNameMapper
import org.koin.core.scope.Scope

internal object AnalyticsMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, AnalyticsValueMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): AnalyticsValueMapper =
        AppScreenNameMapper(scope.get())
}
