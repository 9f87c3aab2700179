/*
 * Koin definition that builds a TriggerPatternLoader on the Context resolved from the scope as an
 * ordinary Context definition.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.debugoverlay.TriggerPatternLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TriggerPatternLoaderFactory : Function2<Scope, ParametersHolder, TriggerPatternLoader> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): TriggerPatternLoader {
        return TriggerPatternLoader(`$this$scoped`.get(Context::class, null, null))
    }
}
