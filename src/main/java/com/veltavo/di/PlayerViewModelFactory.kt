/*
 * Creates a FullscreenStateSaver from the Koin application's Android context and ignores any
 * resolution parameters passed in.
 */
package com.veltavo.di

import com.veltavo.playerview.FullscreenStateSaver
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PlayerViewModelFactory: Function2<Scope, ParametersHolder, FullscreenStateSaver> =
    { scope, _ ->
        FullscreenStateSaver(scope.androidContext())
    }
