/*
 * Holds a list of Link items for a page, starting empty; the constructor's timer and analytics
 * tracker are accepted but not kept.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.core.models.data.Link
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker

internal class PageListViewModel(
    screenLoadTimer: ScreenLoadTimer,
    analyticsService: CompositeAnalyticsTracker
) : ViewModel() {
    var pageItems = listOf<Link>()

    companion object
}
