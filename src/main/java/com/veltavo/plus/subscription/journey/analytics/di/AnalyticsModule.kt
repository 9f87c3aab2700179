/*
 * Registers the journey analytics types as Koin factories, so every injection builds a new
 * instance and each get() is filled by type from the container.
 */
package com.veltavo.plus.subscription.journey.analytics.di

import com.veltavo.plus.subscription.journey.analytics.JourneyAnalyticsTracker
import com.veltavo.plus.subscription.journey.analytics.JourneyEventMapper
import com.veltavo.plus.subscription.journey.analytics.SubscriptionJourneyAnalyticsTracker
import org.koin.core.module.Module
import org.koin.dsl.module

val analyticsModule: Module = module {
    factory {
        SubscriptionJourneyAnalyticsTracker(
            observePurchaseStateChanged = get(),
            getSelectedPlanCardUseCase = get(),
            getPlanCards = get(),
            analyticsService = get(),
            dispatcherProvider = get()
        )
    }
    // The type argument resolves the factory above, so each wrapper gets its own new tracker.
    factory { JourneyAnalyticsTracker(get<SubscriptionJourneyAnalyticsTracker>()) }
    factory { JourneyEventMapper() }
}
