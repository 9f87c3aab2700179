/*
 * Returns a new ErrorMapper on each call and needs nothing from the Koin scope or its parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.mappers.ErrorMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorMapperFactory : Function2<Scope, ParametersHolder, ErrorMapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ErrorMapper = ErrorMapper()
}
