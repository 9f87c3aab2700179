/*
 * Koin factory that builds an ExoPlayerAdapter from the VolumeObserver in the resolving scope;
 * parameters passed by the caller are ignored.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerAdapter
import com.veltavo.utils.VolumeObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerAdapterFactory : (Scope, ParametersHolder) -> ExoPlayerAdapter {
    override fun invoke(scope: Scope, params: ParametersHolder): ExoPlayerAdapter {
        return ExoPlayerAdapter(
            scope.get<VolumeObserver>()
        )
    }
}
