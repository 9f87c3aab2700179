package com.veltavo.di

import com.veltavo.playerview.FullscreenStateSaver
import discovery.koin.android.ext.koin.androidContext
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

/**
 * FullscreenStateSaver gets only the scope's Android context; call-time parameters are ignored.
 */
internal val PlayerViewModelFactory: Function2<Scope, ParametersHolder, FullscreenStateSaver> =
    { scope, _ ->
        FullscreenStateSaver(scope.androidContext())
    }
