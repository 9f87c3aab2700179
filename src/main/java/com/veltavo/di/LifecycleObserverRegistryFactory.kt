/*
 * Koin definition that returns the LifecycleObserverRegistry object itself instead of constructing
 * one, so every call yields the same instance.
 */
package com.veltavo.di

import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifecycleObserverRegistryFactory : (Scope, ParametersHolder) -> LifecycleObserverRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LifecycleObserverRegistry =
        LifecycleObserverRegistry
}
