/*
 * Supplies a ScreenLoadTimer through its no-argument constructor, so it reads no dependencies from
 * the Koin scope.
 */
package com.veltavo.plus.di.modules

import com.veltavo.android.events.utils.ScreenLoadTimer
import org.koin.core.scope.Scope

internal object ScreenLoadTimerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ScreenLoadTimer> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ScreenLoadTimer {
        return ScreenLoadTimer()
    }
}
