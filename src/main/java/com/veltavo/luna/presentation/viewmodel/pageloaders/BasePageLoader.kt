/*
 * Shared base for page loaders: it chooses between a page already in hand and a fetch through the
 * page provider, and it sends page-load success and failure events to analytics. Subclasses
 * override load and call the protected tracking helpers from their own Rx pipelines.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import io.reactivex.Single

open class BasePageLoader (
    private val pageLoadRequest: PageLoadRequest,
    private val getPageUseCase: PageProvider,
    private val userAnalyticsFeature: AnalyticsFeature
    ) {
    /**
     * Does nothing here; each subclass supplies its own loading.
     */
    open fun load(preLoadedPage: Page? = null) {}

    /**
     * A non-null page is emitted as is and the provider is never called; otherwise the request's
     * target page and content filters are fetched.
     */
    open fun getPageSingle(preLoadedPage: Page?): Single<Page> =
        if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            getPageUseCase.getPage(
                pageLoadRequest.targetPage,
                pageLoadRequest.contentFiltersMap,
            )
        }

    protected fun trackPageLoaded(pageLoadRequest: PageLoadRequest, pageUid: String, routeId: String, loadTime: Long) {
        userAnalyticsFeature.trackEvent(
            EventFactory.pageLoad(pageUid = pageUid, routeId = routeId, loadingTime = loadTime), pageLoadRequest
        )
    }

    protected fun trackPageFailed(pageLoadRequest: PageLoadRequest) {
        userAnalyticsFeature.trackEvent(EventFactory.pageLoadError(), pageLoadRequest)
    }
}
