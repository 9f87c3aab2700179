/*
 * Koin definition that builds a VolumeObserver on the Android context Koin was started with;
 * parameters are ignored.
 */
package com.veltavo.di

import com.veltavo.utils.VolumeObserver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VolumeObserverFactory : (Scope, ParametersHolder) -> VolumeObserver {
    override fun invoke(scope: Scope, params: ParametersHolder): VolumeObserver {
        return VolumeObserver(scope.androidContext())
    }
}
