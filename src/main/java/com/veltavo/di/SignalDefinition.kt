/*
 * Koin definition that returns a new BehaviorStore typed to Unit, built with no arguments.
 */
package com.veltavo.di

import com.veltavo.videoplayer.BehaviorStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignalDefinition : Function2<Scope, ParametersHolder, BehaviorStore<Unit>> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BehaviorStore<Unit> {
        // Unit carries no payload, so every value the store can hold is the same.
        return BehaviorStore()
    }
}
