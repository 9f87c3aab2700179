/*
 * Replaces the page given to load with one the mapper builds from the request's first hook
 * parameter; the single-page load then fetches through the provider if that page is null.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.data.player.PlaylistModelMapper
import com.veltavo.luna.domain.usecases.PageProvider
import com.veltavo.luna.features.analytics.AnalyticsFeature

class PlaylistPageLoader(
    pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: AnalyticsFeature,
    getPageUseCase: PageProvider,
    private val converter: PlaylistModelMapper = PlaylistModelMapper()
    ): SinglePageLoader(
    pageLoaderParams,
    pageLoadRequest,
    userAnalyticsFeature,
    getPageUseCase
) {
    override fun load(preLoadedPage: Page?) {
        // first() throws on an empty parameter list, and a null first entry becomes an empty
        // string.
        super.load(converter.loadPlaybackModel(pageLoadRequest.pageLoadedHookParams.first().orEmpty()))
    }
}
