/*
 * Koin definition that creates a DebugInfoStore with its no-argument constructor; the scope and
 * parameters are unused.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugInfoStoreFactory : (Scope, ParametersHolder) -> DebugInfoStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DebugInfoStore = DebugInfoStore()
}
