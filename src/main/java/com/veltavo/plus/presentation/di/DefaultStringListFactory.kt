/*
 * Gives Koin a factory whose result is whatever list
 * ContentTypeNamesKt.getDefaultClassNamesSecondary returns, with no lookups in the scope.
 */
package com.veltavo.plus.presentation.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class DefaultStringListFactory : Lambda<List<String>>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, List<String>> {
    companion object {
        @JvmField
        val INSTANCE = DefaultStringListFactory()
    }

    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): List<String> {
        // This calls the Secondary variant, while FallbackStringListFactory calls
        // getDefaultClassNames.
        return ContentTypeNamesKt.getDefaultClassNamesSecondary()
    }
}
