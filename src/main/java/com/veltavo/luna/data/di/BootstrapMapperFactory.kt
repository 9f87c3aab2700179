/*
 * Koin definition that makes a new BootstrapMapper with no dependencies; scope and parameters go
 * unused.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.mappers.BootstrapMapper
import org.koin.core.scope.Scope

internal object BootstrapMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, BootstrapMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): BootstrapMapper = BootstrapMapper()
}
