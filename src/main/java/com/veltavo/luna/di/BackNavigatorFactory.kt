/*
 * Resolves BackTarget to the same BackHandlerRegistry single from the scope. The return type
 * compiles only because the registry is itself a BackTarget, so no wrapper is built.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.navigation.back.BackHandlerRegistry
import com.veltavo.luna.features.navigation.back.BackTarget

object BackNavigatorFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BackTarget> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): BackTarget {
        return scope.get<BackHandlerRegistry>()
    }
}
