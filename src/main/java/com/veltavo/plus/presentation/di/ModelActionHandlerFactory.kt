/*
 * Koin factory that resolves the EventBus binding and returns it typed as ModelActionHandler, so
 * both types reach the same object whenever EventBus is bound as a single.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.model.EventBus
import com.veltavo.plus.domain.model.ModelActionHandler
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ModelActionHandlerFactory : Lambda<ModelActionHandler>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ModelActionHandler> {
    companion object {
        @JvmField
        val INSTANCE = ModelActionHandlerFactory()
    }

    // Exposes the instance registered as EventBus under the ModelActionHandler type.
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ModelActionHandler {
        // The lookup key is EventBus::class while the type parameter is ModelActionHandler, so
        // resolution fails when no EventBus is bound.
        return factory.get<ModelActionHandler>(EventBus::class, null, null)
    }
}
