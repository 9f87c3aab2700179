/*
 * Maps the request's template type to a page loader: URL and ALIAS get a ListPageLoader, SHOW gets
 * a ComponentPageLoader and PLAYLIST_PLAYER gets a NonNullPageLoader. Each loader receives the
 * same shared params and the request, with its analytics feature and page provider resolved from
 * Koin on every call.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.domain.usecases.GetAliasPageUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.templateengine.ComponentTemplate
import org.koin.core.component.get

/**
 * Factory for page loaders with full set of data.
 */
internal class FullPageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<List<ComponentTemplate>>
) : PageLoaderFactory2, KoinComponentBase {
    /**
     * This when has no else branch, so it must cover every TemplateType case; adding a case to
     * TemplateType will not compile until a branch is added here.
     */
    override fun createLoader(pageLoadRequest: PageLoadRequest): BasePageLoader = when (pageLoadRequest.pageLoadedHookType) {
        TemplateType.URL -> ListPageLoader(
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

        TemplateType.PLAYLIST_PLAYER -> NonNullPageLoader(
            pageLoaderParams = pageLoaderParams,
            pageLoadRequest = pageLoadRequest,
            userAnalyticsFeature = get(),
            getPageUseCase = get<GetPageFromUrlUseCase>()
        )

        // ALIAS differs from URL only in its page provider, which is GetAliasPageUseCase instead
        // of GetPageFromUrlUseCase.
        TemplateType.ALIAS -> ListPageLoader(
            pageLoaderParams = pageLoaderParams,
            pageLoadRequest = pageLoadRequest,
            userAnalyticsFeature = get(),
            getPageUseCase = get<GetAliasPageUseCase>()
        )
    }
}
