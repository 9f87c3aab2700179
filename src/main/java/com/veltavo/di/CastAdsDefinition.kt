/*
 * Koin definition that builds a CastAdsHandler from the player and cast interactor it resolves
 * from the current scope.
 */
package com.veltavo.di

import com.veltavo.cast.ads.CastAdsHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CastAdsDefinition : Function2<Scope, ParametersHolder, CastAdsHandler> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CastAdsHandler {
        // Both dependencies are resolved by type alone, without qualifiers.
        return CastAdsHandler(
            player = scope.get(),
            castInteractor = scope.get()
        )
    }
}
