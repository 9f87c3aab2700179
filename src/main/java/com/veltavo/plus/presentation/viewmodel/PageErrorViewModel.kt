/*
 * Gives a page-error screen two operations: checking connectivity through ConnectivityProvider,
 * and asking the ErrorViewHelper to retry. The analytics tracker is only passed on to
 * AnalyticsViewModel.
 */
package com.veltavo.plus.presentation.viewmodel

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.ui.components.utils.helpers.ErrorViewHelper

public class PageErrorViewModel(
    dtcPageErrorViewHelper: ErrorViewHelper,
    connectivityProvider: ConnectivityProvider,
    analyticsService: CompositeAnalyticsTracker
) : AnalyticsViewModel(analyticsService) {
    private val pageErrorViewHelper: ErrorViewHelper = dtcPageErrorViewHelper
    private val connectivityProvider: ConnectivityProvider = connectivityProvider

    public fun isConnected(): Boolean = connectivityProvider.isConnected()

    /**
     * Nothing is displayed here; the call only forwards to the helper's retry().
     */
    public fun showError() {
        pageErrorViewHelper.retry()
    }
}
