/*
 * Resolves BackFilter by returning the BackHandlerRegistry single already held in the scope. This
 * way back filtering and handler registration work on one object instead of a new instance.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.navigation.back.BackFilter
import com.veltavo.luna.features.navigation.back.BackHandlerRegistry

object BackNavigationResolverFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, BackFilter> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): BackFilter {
        return scope.get<BackHandlerRegistry>()
    }
}
