/*
 * Koin definition that creates a PlayNextTracker with its no-argument constructor; the scope and
 * parameters are unused.
 */
package com.veltavo.di

import com.veltavo.playnext.PlayNextTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayNextTrackerFactory : (Scope, ParametersHolder) -> PlayNextTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayNextTracker {
        return PlayNextTracker()
    }
}
