/*
 * Returns a new ExoPlayerAdapter2 that needs no dependencies, so neither the Koin scope nor the
 * ParametersHolder is consulted.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerAdapter2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerConfigFactory : Function2<Scope, ParametersHolder, ExoPlayerAdapter2> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): ExoPlayerAdapter2 {
        return ExoPlayerAdapter2()
    }
}
