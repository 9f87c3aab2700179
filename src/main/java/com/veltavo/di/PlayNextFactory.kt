/*
 * Supplies Koin with a PlayNextController whose only dependency, the CastInteractor, comes from
 * the calling scope. Every call returns a new controller.
 */
package com.veltavo.di

import com.veltavo.cast.playnext.PlayNextController
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayNextFactory : (Scope, ParametersHolder) -> PlayNextController {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlayNextController =
        PlayNextController(
            castInteractor = scope.get<CastInteractor>()
        )
}
