/*
 * Builds a MyListButtonViewModel from a Koin scope: eight collaborators are looked up by class
 * with no qualifier, held in locals, then handed to the constructor.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifier
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.domain.usecases.LunaDomainUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.ui.components.viewmodels.MyListButtonViewModel
import org.koin.core.scope.Scope

/**
 * Has Koin's definition shape, so the scope it runs in decides which instances are found.
 */
internal val ComponentViewModelCreator = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): MyListButtonViewModel {
    // Dependencies are resolved in this order, then passed in constructor order
    val addFavoriteUseCase: AddFavoriteUseCase = get(AddFavoriteUseCase::class, null, null)
    val removeFavoriteUseCase: RemoveFavoriteUseCase = get(RemoveFavoriteUseCase::class, null, null)
    val sessionProvider: LunaSessionProvider = get(LunaSessionProvider::class, null, null)
    val lunaDomainUseCase: LunaDomainUseCase = get(LunaDomainUseCase::class, null, null)
    val favoriteToggleNotifier: FavoriteToggleNotifier = get(FavoriteToggleNotifier::class, null, null)
    val itemUpdateUseCase: ItemUpdateUseCase = get(ItemUpdateUseCase::class, null, null)
    val feedbackSender: FeedbackSender = get(FeedbackSender::class, null, null)
    val analyticsTracker: CompositeAnalyticsTracker = get(CompositeAnalyticsTracker::class, null, null)
    // The last two arguments go in the reverse of the order they were resolved: analytics tracker
    // seventh, feedback sender eighth.
    return MyListButtonViewModel(
        addFavoriteUseCase,
        removeFavoriteUseCase,
        sessionProvider,
        lunaDomainUseCase,
        favoriteToggleNotifier,
        itemUpdateUseCase,
        analyticsTracker,
        feedbackSender
    )
}
