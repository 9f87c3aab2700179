/*
 * Builds an AudioFocusHandler from the Koin application's Android context and ignores any
 * resolution parameters passed in.
 */
package com.veltavo.di

import com.veltavo.audio.AudioFocusHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AudioSingleton: Function2<Scope, ParametersHolder, AudioFocusHandler> =
    { scope, _ ->
        AudioFocusHandler(scope.androidContext())
    }
