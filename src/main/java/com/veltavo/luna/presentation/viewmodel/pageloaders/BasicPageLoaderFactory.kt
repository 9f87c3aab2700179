/*
 * Chooses a page loader for a load request by its hook type, giving each one the shared loader
 * params, the request, and an analytics feature and URL page use case resolved from Koin on each
 * call. Only URL and SHOW requests get a loader here, and both fetch through
 * GetPageFromUrlUseCase.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.templateengine.ComponentTemplate
import org.koin.core.component.get

/**
 * Page loader factory for page loaders that supports only minimal page loading.
 */
internal class BasicPageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<List<ComponentTemplate>>
) : PageLoaderFactory2, KoinComponentBase {

    /**
     * Any other hook type makes this throw IllegalArgumentException, so callers must only pass URL
     * or SHOW requests to this factory.
     */
    override fun createLoader(pageLoadRequest: PageLoadRequest): BasePageLoader = when (pageLoadRequest.pageLoadedHookType) {
        TemplateType.URL -> UrlPageLoader(
            pageLoaderParams = pageLoaderParams,
            pageLoadRequest = pageLoadRequest,
            userAnalyticsFeature = get(),
            getPageUseCase = get<GetPageFromUrlUseCase>()
        )

        TemplateType.SHOW -> ComponentPageLoader(
            pageLoaderParams = pageLoaderParams,
            pageLoadRequest = pageLoadRequest,
            userAnalyticsFeature = get(),
            getPageUseCase = get<GetPageFromUrlUseCase>()
        )

        else -> throw IllegalArgumentException("Unhandled type")
    }
}
