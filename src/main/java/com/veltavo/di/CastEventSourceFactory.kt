/*
 * Koin definition supplying the cast event source, which CastControllerFactory passes to either
 * controller.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastEventSource
import com.veltavo.cast.CastDataSourceImpl
import com.veltavo.cast.EmptyCastDataSource
import com.veltavo.common.isTelevision
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CastEventSourceFactory : (Scope, ParametersHolder) -> CastEventSource {
    // Television devices get an empty cast source instead of a real one.
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CastEventSource =
        if (scope.get<Context>().isTelevision()) {
            // No cast interactor is resolved on this branch.
            EmptyCastDataSource()
        } else {
            // The data source wraps the cast interactor taken from the scope.
            CastDataSourceImpl(scope.get<CastInteractor>())
        }
}
