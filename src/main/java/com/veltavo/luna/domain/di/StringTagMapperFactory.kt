/*
 * Koin definition that answers requests for the StringTagMapper type with a new
 * StringActionTypeMapper, using nothing from the scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.StringActionTypeMapper
import com.veltavo.luna.mappers.StringTagMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object StringTagMapperFactory : Lambda<StringTagMapper>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, StringTagMapper> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): StringTagMapper {
        // Callers injecting StringTagMapper receive this concrete implementation.
        return StringActionTypeMapper()
    }
}
