/*
 * Koin definition that hands out the scope's EventBus under the ModelFlowSource type instead of
 * building a new object.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.model.EventBus
import com.veltavo.plus.domain.model.ModelFlowSource
import org.koin.core.scope.Scope

object ModelFlowSourceDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, ModelFlowSource> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ModelFlowSource =
        _scope.get<EventBus>()
}
