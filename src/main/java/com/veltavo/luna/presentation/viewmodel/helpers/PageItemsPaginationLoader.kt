/*
 * Fetches the next page of a paginated collection once that collection's renderer sits near the
 * end of the rendered list, then hands back the existing templates plus templates built from the
 * fetched page. loadNextPage checks the threshold, looks up the renderer whose targetUrl equals
 * the collection id, runs the fetch and conversion on the io scheduler and delivers the result on
 * the main thread. The first existing template's data is extended with the new items, and that
 * data is then shared by every new template.
 */
package com.veltavo.luna.presentation.viewmodel.helpers

import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.templateengine.PageLoadRequest
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.PageBuilder
import com.veltavo.luna.templateengine.TemplateEngine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PageItemsPaginationLoader(
    private val sonicPageMapper: PageBuilder,
    private val getPageFromUrlUseCase: GetPageFromUrlUseCase,
    private val templateEngineFeature: TemplateEngine
) {
    /**
     * Read once at construction; without a pagination config, loadNextPage always returns null.
     */
    private val isTemplateEngineEnabled = templateEngineFeature.paginationConfig != null

    fun loadNextPage(
        params: PageItemsPaginationLoaderParams,
        pageLoadedCallback: (Result<List<ComponentTemplate>>) -> Unit
    ): Disposable? {
        return params.run {
            // A null return means no request was started, so the caller has nothing to dispose.
            if (!isTemplateEngineEnabled || !isNearPageEnd(renderers, collectionId)) {
                return null
            }
            // A missing or modified renderer also yields null; for example, a null renderers list
            // passes the threshold check but then finds no renderer.
            val lastRenderer = renderers?.find { it.targetUrl == collectionId }
            // we should fetch data only if the data is not modified
            if (lastRenderer != null && !lastRenderer.isModified) {
                fetchPage(lastPageLoadRequest, currentPage)
                    .subscribeOn(Schedulers.io())
                    .map { it.toItemsPair(lastPageLoadRequest) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            appendLoadedPage(
                                lunaComponents,
                                it.first,
                                it.second,
                                pageLoadedCallback
                            )
                        },
                        { error ->
                            pageLoadedCallback.invoke(Result.failure(error))
                            Timber.e("Error fetching next page")
                        }
                    )
            } else {
                null
            }
        }
    }

    private fun Page.toItemsPair(lastPageLoadRequest: PageLoadRequest) =
        Pair(items, sonicPageMapper.createPagesFromItems(this, lastPageLoadRequest))

    private fun isNearPageEnd(
        components: List<ComponentRenderer>?,
        collectionId: String
    ): Boolean {
        val indexOfLastRenderer =
            components?.indexOfFirst { it.targetUrl == collectionId } ?: INVALID_INDEX
        // Example: 10 renderers with itemsSize 3 give a threshold of 7, so loading starts only
        // when the matching renderer is at index 7. With 3 or fewer renderers the threshold is
        // below 1, so the check always passes.
        return indexOfLastRenderer == computeLoadThreshold(components) ||
                computeLoadThreshold(components) < 1
    }

    private fun computeLoadThreshold(components: List<ComponentRenderer>?) =
        (components?.size ?: 0) -
                (templateEngineFeature.paginationConfig?.itemsSize ?: DEFAULT_PAGE_ITEMS_SIZE)

    private fun appendLoadedPage(
        lunaComponents: List<ComponentTemplate>,
        pageItems: List<PageItem>,
        newComponents: List<ComponentTemplate>,
        pageLoadedCallback: (Result<List<ComponentTemplate>>) -> Unit
    ) {
        // Replaces the first template's data with a copy holding its old items followed by the
        // fetched ones; if that data is null, it stays null.
        lunaComponents.firstOrNull()?.let {
            it.templateData =
                it.templateData?.copy(items = (it.templateData?.items ?: emptyList()).plus(pageItems))
        }

        newComponents.forEach {
            // With no existing templates, each new template gets null data.
            it.templateData = lunaComponents.firstOrNull()?.templateData
        }

        pageLoadedCallback.invoke(Result.success(lunaComponents.plus(newComponents)))
    }

    private fun fetchPage(pageLoadRequest: PageLoadRequest, pageNumber: Int) =
        getPageFromUrlUseCase.getPage(
            page = pageLoadRequest.targetPage,
            mutableMapOf("page[items.number]" to pageNumber.toString())
        )

    private companion object {
        const val INVALID_INDEX = -1
        const val DEFAULT_PAGE_ITEMS_SIZE = 3
    }
}
