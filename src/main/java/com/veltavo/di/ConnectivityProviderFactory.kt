package com.veltavo.di

import com.veltavo.utils.VolumeObserver
import discovery.koin.android.ext.koin.androidContext
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

object ConnectivityProviderFactory : (Scope, ParametersHolder) -> VolumeObserver {
    override fun invoke(scope: Scope, params: ParametersHolder): VolumeObserver {
        // The observer is bound to the application context from the container, not to any
        // caller-supplied context.
        return VolumeObserver(scope.androidContext())
    }
}
