/*
 * Koin definition that builds a SimpleStateReducer from the scope's CoroutineDispatchers and
 * returns it as the banner store MviStore<SimpleState, BannerAction>.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.actions.BannerAction
import com.veltavo.plus.presentation.reducers.SimpleStateReducer
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.states.SimpleState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Banner-state store bound under purchaseRegistrationStateQualifier; requesting MviStore without that qualifier
 * does not reach this binding.
 */
object StateReducerDefinition : Function2<Scope, ParametersHolder, MviStore<SimpleState, BannerAction>> {
    override fun invoke(scope: Scope, params: ParametersHolder): MviStore<SimpleState, BannerAction> {
        // Each invocation makes a separate reducer, and whether callers share one depends on how
        // this definition is registered. Params are ignored.
        return SimpleStateReducer(scope.get(clazz = CoroutineDispatchers::class))
    }
}
