/*
 * Koin definition that builds a new BackHandlerRegistry and ignores the scope and parameters.
 * NavigationModule registers it as a single, so one registry exists per Koin container.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.navigation.back.BackHandlerRegistry

object BackHandlerFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BackHandlerRegistry> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): BackHandlerRegistry {
        return BackHandlerRegistry()
    }
}
