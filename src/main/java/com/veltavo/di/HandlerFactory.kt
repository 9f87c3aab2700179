package com.veltavo.di

import android.os.Handler
import discovery.koin.core.parameter.ParametersHolder
import discovery.koin.core.scope.Scope

/**
 * The factory for [Handler]
 */
internal val HandlerFactory: Function2<Scope, ParametersHolder, Handler> =
    { _, _ ->
        Handler()
    }
