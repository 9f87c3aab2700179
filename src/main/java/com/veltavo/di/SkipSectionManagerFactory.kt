package com.veltavo.di

import com.veltavo.exoplayer.SkipSectionManager
import discovery.koin.core.parameter.a
import discovery.koin.core.scope.Scope

/**
 * The three constructor arguments come from the scope by type, in constructor order.
 */
object SkipSectionManagerFactory : (Scope, a) -> SkipSectionManager {
    override fun invoke(scope: Scope, parameters: a): SkipSectionManager =
            SkipSectionManager(
                scope.get(),
                scope.get(),
                scope.get()
            )
}
