/*
 * Builds a ProfileViewModel for Koin from five dependencies found in the calling scope: a
 * PurchaseFeature, a LunaSessionProvider, a ResourceProvider, CoroutineDispatchers and a
 * UserBooleanUseCase.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

/**
 * The class is internal, unlike the other factories shown, so code outside this module cannot
 * reach it or its INSTANCE.
 */
internal class PurchaseViewModelFactory : Lambda<ProfileViewModel>(2), Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileViewModel> {
    companion object {
        @JvmField
        val INSTANCE = PurchaseViewModelFactory()
    }

    override fun invoke(viewModel: Scope, it: org.koin.core.parameter.ParametersHolder): ProfileViewModel {
        // The lookups run inline from left to right in constructor order. The first one that fails
        // throws before the later ones run.
        return ProfileViewModel(viewModel.get<PurchaseFeature>(PurchaseFeature::class, null, null), viewModel.get<LunaSessionProvider>(LunaSessionProvider::class, null, null), viewModel.get<ResourceProvider>(ResourceProvider::class, null, null), viewModel.get<CoroutineDispatchers>(CoroutineDispatchers::class, null, null), viewModel.get<UserBooleanUseCase>(UserBooleanUseCase::class, null, null))
    }
}
