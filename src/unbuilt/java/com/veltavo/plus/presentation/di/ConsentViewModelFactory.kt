package com.veltavo.plus.presentation.di

import com.veltavo.luna.features.NavigationFeature
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.CollectionLinksUseCase
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.legacy.consent.data.OneTrustConfigDataSource
import com.veltavo.plus.presentation.viewmodel.ConsentViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [ConsentViewModel]'s instance
 *
 * @see ConsentViewModel
 */
internal val ConsentViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    ConsentViewModel(
        scope.get<CollectionLinksUseCase>(),
        scope.get<NavigationFeature>(),
        scope.get<CompositeAnalyticsTracker>(),
        scope.get<FeedbackSender>(),
        scope.get<OneTrustConfigDataSource>()
    )
}
