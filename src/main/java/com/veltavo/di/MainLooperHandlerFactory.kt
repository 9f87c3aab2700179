/*
 * Creates a Handler bound to the main looper, so any work posted to it runs on the main thread.
 */
package com.veltavo.di

import android.os.Handler
import android.os.Looper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MainLooperHandlerFactory: Function2<Scope, ParametersHolder, Handler> =
    { _, _ ->
        Handler(Looper.getMainLooper())
    }
