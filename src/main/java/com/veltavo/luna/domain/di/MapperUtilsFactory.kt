/*
 * Koin definition that returns a new MapperUtils; it takes nothing from the scope and ignores the
 * parameters holder.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.MapperUtils
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object MapperUtilsFactory : Lambda<MapperUtils>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, MapperUtils> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): MapperUtils {
        return MapperUtils()
    }
}
