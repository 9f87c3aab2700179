package com.veltavo.di

import com.veltavo.exoplayer.VideoAboutToEndManager
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * The player comes from the scope by type, the state store under its PlayerEvent2 qualifier and
 * the scheduler under the main-thread qualifier.
 */
object VideoAboutToEndManagerFactory : (Scope, ParametersHolder) -> VideoAboutToEndManager {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VideoAboutToEndManager = VideoAboutToEndManager(
                   scope.get(),
                   scope.get(TypeQualifier(PlayerEvent2::class)),
                   scope.get(mainThreadQualifier)
        )
}
