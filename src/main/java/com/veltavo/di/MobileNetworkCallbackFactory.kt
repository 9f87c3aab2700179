/*
 * Koin definition that builds the mobile network callback from a dependency registered under the
 * PlayerEvent2 type qualifier.
 */
package com.veltavo.di

import com.veltavo.utils.connectivity.MobileNetworkCallback
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object MobileNetworkCallbackFactory : (Scope, ParametersHolder) -> MobileNetworkCallback {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): MobileNetworkCallback {
        // The dependency's type is inferred from the callback's constructor, so only the qualifier
        // is given.
        return MobileNetworkCallback(scope.get(qualifier = TypeQualifier(PlayerEvent2::class)))
    }
}
