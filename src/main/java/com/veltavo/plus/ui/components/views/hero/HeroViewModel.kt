/*
 * Holds the hero view's presentation state: it hands the analytics tracker to AnalyticsViewModel
 * and keeps the feedback sender as a public property for the view to call.
 */
package com.veltavo.plus.ui.components.views.hero

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.SignalSinkUseCase
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel

internal class HeroViewModel(
    markHeroPrimaryAsTouchedUseCase: SignalSinkUseCase,
    analyticsService: CompositeAnalyticsTracker,
    val feedbackTracker: FeedbackSender
) : AnalyticsViewModel(analyticsService)
