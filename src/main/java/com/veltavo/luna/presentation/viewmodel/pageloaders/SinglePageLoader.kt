/*
 * Loads one page, either given or fetched, through the owner's request transformer and hands it to
 * the owner's callback unchanged. Unlike the list loader, it records only failures and not load
 * times.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature
import io.reactivex.rxkotlin.addTo

open class SinglePageLoader(
    private val pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsFeature,
    getPageUseCase: PageProvider
) :BasePageLoader(pageLoadRequest, getPageUseCase, userAnalyticsFeature), KoinComponentBase {

    override fun load(preLoadedPage: Page?) {
        // Clearing first disposes any load still pending in the shared container, so that earlier
        // load cannot deliver after this one starts.
        pageLoaderParams.compositeDisposable.clear()
        getPageSingle(preLoadedPage)
            .compose(pageLoaderParams.requestTransformer())
            .subscribe({ page ->
                pageLoaderParams.onPageRefreshedCallback(page)
            },{ error ->
                trackPageFailed(pageLoadRequest)
                timber.log.Timber.e(error,"Failed to fetch page")
            })
            .addTo(pageLoaderParams.compositeDisposable)
    }
}
