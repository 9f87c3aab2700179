package com.veltavo.di

import com.veltavo.exoplayer.SkipSectionManager
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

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
