/*
 * Koin definition that fills the NetworkStatus role with a network state monitor.
 */
package com.veltavo.di

import com.veltavo.utils.connectivity.NetworkStateMonitor
import com.veltavo.utils.connectivity.NetworkStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkStatusDefinition : Function2<Scope, ParametersHolder, NetworkStatus> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetworkStatus {
        // The connectivity provider is resolved by its inferred parameter type.
        return NetworkStateMonitor(
            connectivityProvider = scope.get()
        )
    }
}
