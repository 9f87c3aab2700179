package com.veltavo.di

import com.veltavo.exoplayer.VideoAboutToEndManager
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * The three arguments come from the scope by type, so each type needs a registered definition.
 */
object VideoAboutToEndManagerFactory : (Scope, a) -> VideoAboutToEndManager {

    override fun invoke(
        scope: Scope,
        parameters: a
    ): VideoAboutToEndManager = VideoAboutToEndManager(
                   scope.get(),
                   scope.get(),
                   scope.get()
        )
}
