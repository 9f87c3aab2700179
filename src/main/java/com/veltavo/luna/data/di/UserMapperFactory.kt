/*
 * Creates a UserMapper with no constructor arguments on each call. Neither the scope nor the
 * parameter holder is read.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.repository.mappers.UserMapper
import org.koin.core.scope.Scope

internal object UserMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, UserMapper> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = UserMapper()
}
