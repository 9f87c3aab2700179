/*
 * Koin definition that builds the feature flag provider from the Firebase manager, a Gson instance
 * and the device model.
 */
package com.veltavo.di

import com.veltavo.remoteconfig.FeatureFlagProvider
import com.veltavo.remoteconfig.FirebaseManager
import com.veltavo.utils.DeviceModel
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureFlagProviderFactory : (Scope, ParametersHolder) -> FeatureFlagProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): FeatureFlagProvider {
        // All three are resolved by type through this scope, so each needs a definition there.
        return FeatureFlagProvider(
            scope.get<FirebaseManager>(),
            scope.get<Gson>(),
            scope.get<DeviceModel>()
        )
    }
}
