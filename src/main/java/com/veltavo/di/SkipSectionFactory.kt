/*
 * Creates a SkipSectionController for Koin that is wired only to the CastInteractor from the
 * current scope. The parameters argument is unused, and each call returns a new instance.
 */
package com.veltavo.di

import com.veltavo.cast.skipsection.SkipSectionController
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SkipSectionFactory : (Scope, ParametersHolder) -> SkipSectionController {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): SkipSectionController =
        SkipSectionController(
            castInteractor = scope.get<CastInteractor>()
        )
}
