/*
 * Restricts the list loader to pages supplied by the caller. With a null page nothing happens: no
 * fetch, no clearing of earlier subscriptions, no callback and no analytics event.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.ComponentTemplate

class NonNullPageLoader(
    pageLoaderParams: PageLoaderParams<List<ComponentTemplate>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsFeature,
    getPageUseCase: PageProvider,
) : ListPageLoader(
    pageLoaderParams,
    pageLoadRequest,
    userAnalyticsFeature,
    getPageUseCase
) {
    override fun load(preLoadedPage: Page?) {
        if(preLoadedPage != null) {
                super.load(preLoadedPage)
        }
    }
}
