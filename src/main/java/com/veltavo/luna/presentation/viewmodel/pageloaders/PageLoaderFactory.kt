/*
 * Maps a request's hook type to a Page-producing loader and resolves its dependencies from Koin at
 * creation time. URL and SHOW fetch through the URL use case, ALIAS through the alias use case,
 * and PLAYLIST_PLAYER builds a playlist loader backed by the alias use case. All branches share
 * one params object, so their loads clear the same disposable container.
 */
package com.veltavo.luna.presentation.viewmodel.pageloaders

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.di.KoinComponentBase
import com.veltavo.luna.domain.usecases.GetAliasPageUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import org.koin.core.component.get

class PageLoaderFactory(
    val pageLoaderParams: PageLoaderParams<Page>,
) : PageLoaderFactory2, KoinComponentBase {

    override fun createLoader(pageLoadRequest: PageLoadRequest): BasePageLoader =
        when (pageLoadRequest.pageLoadedHookType) {
            TemplateType.URL, TemplateType.SHOW -> {
                SinglePageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = get(),
                    getPageUseCase = get<GetPageFromUrlUseCase>()
                )
            }
            TemplateType.ALIAS -> {
                SinglePageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = get(),
                    getPageUseCase = get<GetAliasPageUseCase>()
                )
            }
            TemplateType.PLAYLIST_PLAYER -> {
                PlaylistPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = get(),
                    getPageUseCase = get<GetAliasPageUseCase>()
                )
            }
        }
}
