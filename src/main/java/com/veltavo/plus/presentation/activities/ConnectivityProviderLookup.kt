/*
 * Wraps a Koin lookup of ConnectivityProvider in a zero-arity Function0, so callers can put off
 * resolving it until invoke runs against the component's scope.
 */
package com.veltavo.plus.presentation.activities

import org.koin.android.ext.android.getKoinScope

import android.content.ComponentCallbacks
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.qualifier.Qualifier

class ConnectivityProviderLookup(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Lambda<ConnectivityProvider>(0), Function0<ConnectivityProvider> {

    /**
     * Qualifier and the parameter supplier are forwarded as given; no result is stored here.
     */
    override fun invoke(): ConnectivityProvider =
        callbacks.getKoinScope().get(ConnectivityProvider::class, qualifier, parameters)
}
