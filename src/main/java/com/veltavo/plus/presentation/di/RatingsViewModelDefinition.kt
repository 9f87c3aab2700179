/*
 * Koin definition that satisfies RatingsViewModelBase with a PictorialRatingViewModel, passing it
 * the scope's CoroutineDispatchers and FeatureFlagsRepository.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.domain.usecases.featureflags.FeatureFlagsRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.ratings.PictorialRatingViewModel
import com.veltavo.plus.presentation.viewmodel.ratings.RatingsViewModelBase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RatingsViewModelDefinition : Function2<Scope, ParametersHolder, RatingsViewModelBase> {
    override fun invoke(scope: Scope, params: ParametersHolder): RatingsViewModelBase {
        // Callers that ask for RatingsViewModelBase get this concrete subclass. The arguments are
        // positional, dispatchers first, to match PictorialRatingViewModel's constructor order.
        return PictorialRatingViewModel(scope.get(clazz = CoroutineDispatchers::class), scope.get(clazz = FeatureFlagsRepository::class))
    }
}
