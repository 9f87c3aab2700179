/*
 * Koin definition that returns a new ErrorRecoveryRegistrar built with no arguments; the scope and
 * parameters are unused.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ErrorRecoveryDefinition : Function2<Scope, ParametersHolder, ErrorRecoveryRegistrar> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ErrorRecoveryRegistrar {
        return ErrorRecoveryRegistrar()
    }
}
