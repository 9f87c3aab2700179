/*
 * Koin definition that builds a CastErrorHandler from the cast interactor and the player state
 * stream it resolves from the scope.
 */
package com.veltavo.di

import com.veltavo.cast.CastErrorHandler
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object CastErrorDefinition : Function2<Scope, ParametersHolder, CastErrorHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CastErrorHandler {
        // The state stream is looked up under the PlayerEvent2 type qualifier, so resolution fails
        // unless a binding exists under that same qualifier.
        return CastErrorHandler(
            castInteractor = scope.get(),
            playerStateObservable = scope.get(TypeQualifier(PlayerEvent2::class))
        )
    }
}
