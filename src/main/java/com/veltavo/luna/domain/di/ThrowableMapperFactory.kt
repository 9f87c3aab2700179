/*
 * Koin definition that returns a new ThrowableMapper without reading the scope or the parameters
 * holder.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.ThrowableMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object ThrowableMapperFactory : Lambda<ThrowableMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ThrowableMapper> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): ThrowableMapper {
        // RestorePurchaseUseCaseFactory resolves a ThrowableMapper from the scope, which this
        // definition can satisfy.
        return ThrowableMapper()
    }
}
