/*
 * Fetches a page or reuses a preloaded one, turns it into component templates with the injected
 * PageBuilder, and hands the result to the ViewModel through the onPageRefreshedCallback in the
 * shared params. Each load is timed and reported as loaded or failed through the tracking helpers
 * of BasePageLoader. The subscription is stored in the params' CompositeDisposable.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageBuilder
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Calendar

/**
 * handles page loading from provided url and serves it to its ViewModel.
 */
internal open class UrlPageLoader(
    private val pageLoaderParams: PageLoaderParams<List<ComponentTemplate>>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsFeature,
    getPageUseCase: PageProvider
) : BasePageLoader(
    pageLoadRequest = pageLoadRequest,
    getPageUseCase = getPageUseCase,
    userAnalyticsFeature = userAnalyticsFeature
), KoinComponentBase {

    private val templateEngine by inject<PageBuilder>()

    override fun load(preLoadedPage: Page?) {
        // Clearing first disposes any earlier load that is still running, so only the latest call
        // can reach the callback.
        pageLoaderParams.compositeDisposable.clear()
        // These are set in the map step and read later by the success handler; they hold empty
        // strings when the page has no id or route id.
        var pageId = ""
        var routeId = ""
        val startTimeInMillis = Calendar.getInstance().timeInMillis
        getPageSingle(preLoadedPage)
            .map { page ->
                pageId = page.id.orEmpty()
                routeId = page.routeId.orEmpty()
                templateEngine.createPages(page, pageLoadRequest)
            }
            .compose(pageLoaderParams.requestTransformer())
            .subscribe(
                { page ->
                    val endTimeInMillis = Calendar.getInstance().timeInMillis
                    // The time runs from before the fetch until the success handler runs, so a
                    // start of 1000 ms and an end of 1350 ms reports 350 ms.
                    val timeToLoadMillis = endTimeInMillis - startTimeInMillis
                    trackPageLoaded(pageLoadRequest, pageId, routeId, timeToLoadMillis)
                    pageLoaderParams.onPageRefreshedCallback(page)
                },
                { t ->
                    trackPageFailed(pageLoadRequest)
                    Timber.e(t, "Failed to fetch page")
                }
            )
            .addTo(pageLoaderParams.compositeDisposable)
    }
}
