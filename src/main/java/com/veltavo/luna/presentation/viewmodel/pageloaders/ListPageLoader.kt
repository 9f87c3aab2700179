/*
 * Loads a page, turns it into component templates through the template engine, records the load
 * time and publishes the list to the owner's callback. fetchPage builds the pipeline and
 * subscribeAndPublish subscribes it into the shared disposable container, so subclasses can insert
 * their own steps between the two.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageBuilder
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.inject
import java.util.Calendar

open class ListPageLoader(
    private val pageLoaderParams: PageLoaderParams<List<ComponentTemplate>>,
    protected val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsFeature,
    private val getPageUseCase: PageProvider,
) : BasePageLoader(pageLoadRequest, getPageUseCase, userAnalyticsFeature), KoinComponentBase {

    private val templateEngine: PageBuilder by inject()

    override fun getPageSingle(preLoadedPage: Page?): Single<Page> =
        if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            getPageUseCase.getPage(pageLoadRequest.targetPage, pageLoadRequest.contentFiltersMap)
        }

    override fun load(preLoadedPage: Page?) =
        fetchPage(preLoadedPage).subscribeAndPublish()

    protected fun fetchPage(preLoadedPage: Page?): Single<List<ComponentTemplate>> {
        // Shared by the map and doOnSuccess steps; it stays empty when the page has no id.
        var pageUid = ""
        // Taken when the pipeline is built, not on subscription. For example, built at 1000 ms and
        // succeeding at 1450 ms gives a loadTime of 450.
        val startTime = Calendar.getInstance().timeInMillis
        // Disposes any earlier load still held in the shared container before the new one is
        // built.
        pageLoaderParams.compositeDisposable.clear()
        return getPageSingle(preLoadedPage)
            .map {
                pageUid = it.id ?: ""
                templateEngine.createPagesFromItems(it, pageLoadRequest)
            }.doOnSuccess {
                val loadTime = Calendar.getInstance().timeInMillis - startTime
                // The route id comes from the preloaded page, so a fetched page reports an empty
                // route id.
                trackPageLoaded(pageLoadRequest, pageUid, preLoadedPage?.routeId ?: "", loadTime)
            }
            .compose(pageLoaderParams.requestTransformer())
    }

    fun Single<List<ComponentTemplate>>.subscribeAndPublish() {
        subscribe({ lunaComponents ->
            pageLoaderParams.onPageRefreshedCallback(lunaComponents)
        }, { error ->
            trackPageFailed(pageLoadRequest)
            // On failure the callback is not called; the error is tracked and logged.
            timber.log.Timber.e(error, "Failed to fetch page")
        })
        .addTo(pageLoaderParams.compositeDisposable)
    }
}
