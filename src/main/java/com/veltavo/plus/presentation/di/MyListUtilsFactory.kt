package com.veltavo.plus.presentation.di

import com.veltavo.plus.mylist.presentation.utils.SnackbarController
import com.veltavo.plus.mylist.presentation.utils.ToastQueueImpl
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class MyListUtilsFactory : Lambda<SnackbarController>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, SnackbarController> {
    companion object {
        @JvmField
        val INSTANCE = MyListUtilsFactory()
    }

    /**
     * The definition is typed as SnackbarController but supplies a new ToastQueueImpl each call.
     */
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): SnackbarController {
        return ToastQueueImpl()
    }
}
