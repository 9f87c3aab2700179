package com.veltavo.di

import com.veltavo.utils.lifecycle.LifecycleObserverRegistry
import discovery.koin.core.parameter.a
import discovery.koin.core.scope.Scope

/**
 * Returns the LifecycleObserverRegistry object itself, so every call yields the same instance.
 */
object LifecycleHelperFactory : (Scope, a) -> LifecycleObserverRegistry {
    override fun invoke(scope: Scope, parameters: a): LifecycleObserverRegistry =
        LifecycleObserverRegistry
}
