/*
 * Koin definition that returns a new ToastWidgetFactory on each call, ignoring both the scope and
 * the parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ToastWidgetFactoryFactory : Lambda<ToastWidgetFactory>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ToastWidgetFactory> {
    companion object {
        /**
         * One shared instance, exposed to Java callers as a static field. The class can still be
         * constructed elsewhere.
         */
        @JvmField
        val INSTANCE = ToastWidgetFactoryFactory()
    }

    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): ToastWidgetFactory {
        return ToastWidgetFactory()
    }
}
