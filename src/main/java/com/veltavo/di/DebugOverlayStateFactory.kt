package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * A new DebugInfoStore is built on each call, with no scope lookups.
 */
internal object DebugOverlayStateFactory : (Scope, a) -> DebugInfoStore {
    override fun invoke(scope: Scope, parameters: a): DebugInfoStore = DebugInfoStore()
}
