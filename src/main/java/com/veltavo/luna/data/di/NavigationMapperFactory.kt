/*
 * Creates a NavigationMapper with no constructor arguments. Nothing is read from the scope or from
 * the parameter holder.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.NavigationMapper
import org.koin.core.scope.Scope

internal object NavigationMapperFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, NavigationMapper> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): NavigationMapper {
        return NavigationMapper()
    }
}
