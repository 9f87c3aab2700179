package com.veltavo.di

import com.veltavo.exoplayer.SkipSectionManager
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * The player comes from the scope by type, the state store under its PlayerEvent2 qualifier and
 * the scheduler under the main-thread qualifier.
 */
object SkipSectionManagerFactory : (Scope, ParametersHolder) -> SkipSectionManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SkipSectionManager =
            SkipSectionManager(
                scope.get(),
                scope.get(TypeQualifier(PlayerEvent2::class)),
                scope.get(mainThreadQualifier)
            )
}
