/*
 * Wraps the Koin application's Android context in a ConnectivityManagerWrapper, and the resolution
 * parameters are never read.
 */
package com.veltavo.di

import com.veltavo.utils.connectivity.ConnectivityManagerWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConnectivityFactory: Function2<Scope, ParametersHolder, ConnectivityManagerWrapper> = { scope, _ ->
    ConnectivityManagerWrapper(scope.androidContext())
}
