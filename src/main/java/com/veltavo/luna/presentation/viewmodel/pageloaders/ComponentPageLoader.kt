/*
 * Extends the list loader so that, once a page has become component templates, the result goes
 * through the component helper before it is published. The page-load analytics event fires before
 * that extra step, and a failure in either stage reaches the shared error handler.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.presentation.viewmodel.helpers.ShowComponentsLoader
import com.veltavo.luna.templateengine.ComponentTemplate
import org.koin.core.component.inject

class ComponentPageLoader(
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
    private val componentHelper: ShowComponentsLoader by inject()

    override fun load(preLoadedPage: Page?) {
        val componentsSingle = fetchPage(preLoadedPage)
            .flatMap {
                componentHelper.loadComponents(pageLoadRequest, it)
            }
        componentsSingle.subscribeAndPublish()
    }
}
