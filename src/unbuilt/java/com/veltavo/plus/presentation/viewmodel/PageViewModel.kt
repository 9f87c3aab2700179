/*
 * Drives a content page: selection is handed to the template use case, and a removal chains
 * tracking, a repository call and a local item update. Removal logs a click event and a my-list
 * OFF profile event, posts the URL on the main dispatcher, reports the outcome on itemsFlow, and
 * requests the item removal only after a successful response. dismissItem publishes ids on
 * queryFlow from the default dispatcher.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.templateengine.TemplateType
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.plus.analytics.domain.usecases.account.DefaultUserProfileEventUseCase
import com.veltavo.plus.analytics.domain.usecases.click.InteractionEventTracker
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2
import com.veltavo.plus.data.repositories.LunaChannelRepository
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.domain.usecases.TemplateUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.viewmodel.model.LoadResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class PageViewModel(
    private val loadPageUseCase: TemplateUseCase,
    private val dispatcherProvider: CoroutineDispatchers,
    private val contentRepository: LunaChannelRepository,
    private val updatePageItemsUseCase: ItemUpdateUseCase,
    private val clickEventUseCase: InteractionEventTracker,
    private val userProfileEventHandlerImpl: DefaultUserProfileEventUseCase
) : ContentViewModel() {

    /**
     * Both flows use MutableSharedFlow defaults with no replay or buffer, so a value emitted with
     * no collector is dropped and emit suspends until current collectors take it.
     */
    override val queryFlow: MutableSharedFlow<String> = MutableSharedFlow()
    override val itemsFlow: MutableSharedFlow<LoadResult> = MutableSharedFlow()

    /**
     * Always sends a removal request, since isToRemove is fixed to true; both ids may be null and
     * are passed through unchecked.
     */
    private fun updatePageItems(itemId: String?, componentId: String?) {
        updatePageItemsUseCase(
            ItemUpdateModel(
                itemId = itemId,
                componentId = componentId,
                isToRemove = true
            )
        )
    }

    fun removeFromContinueWatching(showId: String?) {
        clickEventUseCase.trackNavigation(
            ClickEvent(
                elementType = ElementType2.REMOVE_FROM_CONTINUE_WATCHING.value,
                pageType = AnalyticsPage.HOME.value,
                elementName = "Remove from Row"
            )
        )
        userProfileEventHandlerImpl.triggerVideoMyListEvent(UserProfilePayloadBase.ActionType.OFF, showId)
    }

    override fun selectItem(targetPage: String, hookType: TemplateType, boxArt: String?) {
        loadPageUseCase.openTemplate(targetPage, hookType, boxArt)
    }

    // Tracks the removal, posts it to the repository and drops the item from the page once it succeeds.
    override fun submitSearch(
        url: String,
        itemId: String,
        componentId: String,
        showId: String
    ) {
        removeFromContinueWatching(showId)
        // Runs on the main dispatcher; runCatching turns any exception thrown by submitVideo into
        // the onFailure branch.
        viewModelScope.launch(dispatcherProvider.main) {
            runCatching {
                contentRepository.submitVideo(url)
            }.onSuccess { response ->
                if (!response.isSuccessful) {
                    // An unsuccessful response is reported with its status code as text, so a 404
                    // becomes Failure("404"), and the item stays on the page.
                    itemsFlow.emit(LoadResult.Failure(response.code().toString()))
                } else {
                    // Empty is emitted first, so updatePageItems runs only after emit returns,
                    // once current collectors have received it.
                    itemsFlow.emit(LoadResult.Empty)
                    updatePageItems(itemId, componentId)
                }
            }.onFailure {
                itemsFlow.emit(LoadResult.Failure(""))
            }
        }
    }

    override fun dismissItem(id: String) {
        viewModelScope.launch(dispatcherProvider.default) {
            queryFlow.emit(id)
        }
    }

    private companion object
}
