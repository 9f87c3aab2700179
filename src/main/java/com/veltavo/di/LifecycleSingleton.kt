/*
 * Hands Koin the existing AppLifecycle.INSTANCE rather than constructing a new AppLifecycle object
 * each time.
 */
package com.veltavo.di

import com.veltavo.utils.lifecycle.AppLifecycle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LifecycleSingleton: Function2<Scope, ParametersHolder, AppLifecycle> =
    { _, _ ->
        AppLifecycle.INSTANCE
    }
