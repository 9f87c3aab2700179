/*
 * Answers Koin requests for MyListActionController with a MyListToastController built from five
 * dependencies that are looked up by type in the calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.mylist.presentation.controllers.MyListActionController
import com.veltavo.plus.mylist.presentation.controllers.MyListViewController
import com.veltavo.plus.mylist.presentation.mappers.DialogTypeMapper
import com.veltavo.plus.mylist.presentation.reducers.MyListReducer
import com.veltavo.plus.presentation.controllers.MyListToastController
import com.veltavo.plus.ui.components.factories.ToastWidgetFactory
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class MyListActionControllerFactory : Lambda<MyListActionController>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListActionController> {
    companion object {
        @JvmField
        val INSTANCE = MyListActionControllerFactory()
    }

    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): MyListActionController {
        // The declared return type is MyListActionController, so callers see only that type
        // although the object is a MyListToastController. The five lookups run left to right in
        // constructor order. If any type has no definition, Koin throws before the controller is
        // built.
        return MyListToastController(factory.get<MyListViewController>(MyListViewController::class, null, null), factory.get<MyListReducer>(MyListReducer::class, null, null), factory.get<DialogTypeMapper>(DialogTypeMapper::class, null, null), factory.get<ToastWidgetFactory>(ToastWidgetFactory::class, null, null), factory.get<CoroutineDispatchers>(CoroutineDispatchers::class, null, null))
    }
}
