/*
 * Koin definition that builds PageErrorViewModel from ErrorViewHelper, ConnectivityProvider and
 * CompositeAnalyticsTracker, each resolved by class through the named clazz argument.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.presentation.viewmodel.PageErrorViewModel
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PageErrorViewModelDefinition : Function2<Scope, ParametersHolder, PageErrorViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): PageErrorViewModel {
        // The constructor arguments are positional, so the helper, the connectivity provider and
        // the tracker must stay in the constructor's order.
        return PageErrorViewModel(scope.get(clazz = ErrorViewHelper::class), scope.get(clazz = ConnectivityProvider::class), scope.get(clazz = CompositeAnalyticsTracker::class))
    }
}
