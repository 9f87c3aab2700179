/*
 * Koin definition that creates a new TrackHelper with no dependencies, ignoring scope and
 * parameters.
 */
package com.veltavo.di

import com.veltavo.tracks.TrackHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackHelperFactory : (Scope, ParametersHolder) -> TrackHelper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackHelper = TrackHelper()
}
