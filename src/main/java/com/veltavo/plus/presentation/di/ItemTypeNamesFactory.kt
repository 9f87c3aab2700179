/*
 * Koin definition that supplies a list of item type names, taken from getPosterTypeNames each time
 * it runs.
 */
package com.veltavo.plus.presentation.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ItemTypeNamesFactory : Function2<Scope, ParametersHolder, List<String>> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): List<String> =
        ContentTypeNamesKt.getPosterTypeNames()

}
