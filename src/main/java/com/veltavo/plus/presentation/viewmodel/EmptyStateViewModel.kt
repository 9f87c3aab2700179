package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker

/**
 * View model for Empty State screen
 */
class EmptyStateViewModel(
    analyticsService: CompositeAnalyticsTracker
) : AnalyticsViewModel(analyticsService) {
    /**
     * Featured shows, empty by default
     */
    val featuredShowsLiveData = MutableLiveData<List<Any>>(emptyList())

    /**
     * Search result count, 0 by default
     */
    val resultCount = MutableLiveData<Int>(0)
}
