/*
 * Gives Koin a SnackbarController backed by a fresh ToastQueueImpl on each call.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.utils.SnackbarController
import com.veltavo.plus.mylist.presentation.utils.ToastQueueImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * Extending Lambda with arity 2 makes the object a two-argument function value.
 */
class SnackbarControllerFactory : Lambda<SnackbarController>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SnackbarController> {
    companion object {
        @JvmField
        val INSTANCE = SnackbarControllerFactory()
    }

    /**
     * The definition is typed as SnackbarController but supplies a new ToastQueueImpl each call.
     */
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): SnackbarController {
        return ToastQueueImpl()
    }
}
