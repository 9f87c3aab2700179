/*
 * Builds a MyListViewModel for Koin and gives it the CompositeAnalyticsTracker found in the
 * calling scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.viewmodels.MyListViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class MyListViewModelFactory : Lambda<MyListViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, MyListViewModel> {
    companion object {
        @JvmField
        val INSTANCE = MyListViewModelFactory()
    }

    override fun invoke(viewModel: Scope, it: org.koin.core.parameter.ParametersHolder): MyListViewModel {
        // The lookup uses no qualifier and no parameters, so the view model receives whichever
        // unqualified CompositeAnalyticsTracker definition the scope provides.
        return MyListViewModel(viewModel.get<CompositeAnalyticsTracker>(CompositeAnalyticsTracker::class, null, null))
    }
}
