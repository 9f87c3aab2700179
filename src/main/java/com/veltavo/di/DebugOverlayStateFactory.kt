package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import discovery.koin.core.parameter.a
import discovery.koin.core.scope.Scope

/**
 * A new DebugInfoStore is built on each call, with no scope lookups.
 */
object DebugOverlayStateFactory : (Scope, a) -> DebugInfoStore {
    override fun invoke(scope: Scope, parameters: a): DebugInfoStore = DebugInfoStore()
}
