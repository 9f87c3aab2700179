package com.veltavo.di

import android.os.Handler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory for [Handler]
 */
internal val HandlerFactory: Function2<Scope, ParametersHolder, Handler> =
    { _, _ ->
        Handler()
    }
