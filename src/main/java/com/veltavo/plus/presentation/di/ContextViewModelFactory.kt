/*
 * Gives Koin a two-argument factory that builds a ContextViewModel from the NavigationFeature and
 * Android Context found in the calling scope.
 */
package com.veltavo.plus.presentation.di

import android.content.Context
import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.presentation.viewmodels.ContextViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

class ContextViewModelFactory : Lambda<ContextViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ContextViewModel> {
    companion object {
        @JvmField
        val INSTANCE = ContextViewModelFactory()
    }

    override fun invoke(viewModel: Scope, it: org.koin.core.parameter.ParametersHolder): ContextViewModel {
        // Both lookups pass no qualifier and no parameters, so Koin matches by type alone and
        // throws if either type has no definition.
        return ContextViewModel(viewModel.get<NavigationFeature>(NavigationFeature::class, null, null), viewModel.get<Context>(Context::class, null, null))
    }
}
