/*
 * Removes one item from a continue-watching list once the user confirms, and reports the outcome
 * through pageItems. bind stores the item's model and subscribes to confirmation results. A
 * DismissModalResult starts the delete request, sends two analytics events and closes the modal.
 * The delete runs in viewModelScope on the main dispatcher. A rejected response is published as a
 * Failure carrying its code; a successful one is published as Empty and is followed by a page
 * update.
 */
package com.veltavo.plus.ui.components.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.plus.analytics.models.events.ClickEvent
import com.veltavo.plus.analytics.models.payloadTypes.ElementType2 as ElementType
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.ContentRequestUseCase
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.fragments.ConfirmationDialogFragment.ActionResult
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import com.veltavo.plus.presentation.viewmodel.model.LoadResult
import com.veltavo.utils.addTo
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/* ktlint-disable */
class ContinueWatchingViewModel(
    private val analyticsService: CompositeAnalyticsTracker,
    private val dispatcherProvider: CoroutineDispatchers,
    private val updatePageItemsUseCase: ItemUpdateUseCase,
    private val removeFromContinueWatchingUseCase: ContentRequestUseCase
) : DisposableViewModel() {

    /**
     * Set only by bind. Because it is lateinit, reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: ListVideoModel
    /**
     * Has no replay, so a result emitted while nothing collects is lost. Once a collector exists,
     * emit suspends until that collector has taken the value.
     */
    val pageItems = MutableSharedFlow<LoadResult>()

    private fun removeItem(url: String, itemId: String, componentId: String) {
        viewModelScope.launch(dispatcherProvider.main) {
            // Exceptions thrown by deleteContent are routed to onFailure instead of escaping the
            // coroutine.
            runCatching {
                removeFromContinueWatchingUseCase.deleteContent(url)
            }.onSuccess {
                // A response that completes but is rejected, for example with code 404, is emitted
                // as Failure("404").
                if (!it.isSuccessful) {
                    pageItems.emit(LoadResult.Failure(it.code().toString()))
                } else {
                    // Empty is emitted before the page update starts, so collectors see the result
                    // first.
                    pageItems.emit(LoadResult.Empty)
                    // Update page after deletion
                    updatePageItems(itemId, componentId)
                }
            }.onFailure {
                // Thrown errors carry no response code, so this Failure holds no code text.
                pageItems.emit(LoadResult.Failure(""))
            }
        }
    }

    private fun updatePageItems(rouletteId: String, spaceId: String) {
        // itemId is passed as rouletteId and componentId as spaceId, with the model flagged for
        // removal.
        updatePageItemsUseCase(ItemUpdateModel(rouletteId, spaceId, isToRemove = true))
    }

    fun sendRemoveAnalyticsEvent() {
        analyticsService.trackNavigation(
            ClickEvent(
                element = ElementType.REMOVE_FROM_CONTINUE_WATCHING.value
            )
        )
    }

    private fun trackProfileAction(contentId: String) {
        analyticsService.triggerRemoveFromContinueWatchingEvent(UserProfilePayloadBase.ActionType.OFF, contentId)
    }

    /**
     * Any other result, including null, is ignored. The delete is only launched here, so both
     * analytics calls and the dismissal run without waiting for its result.
     */
    private fun onConfirmationResult(actionResult: ActionResult?) {
        if (actionResult is ActionResult.DismissModalResult) {
            removeItem(model.deleteUrl, model.itemId, model.componentId)
            sendRemoveAnalyticsEvent()
            trackProfileAction(model.id)
            actionResult.dismissModal.invoke()
        }
    }

    fun bind(model: ListVideoModel, removeItemConfirmation: Observable<ActionResult>) {
        this.model = model

        // The subscription of an earlier bind is dropped first, so each confirmation is handled
        // once, using the latest model.
        disposables.clear()
        removeItemConfirmation.subscribe {
            onConfirmationResult(it)
        }.addTo(disposables)
    }
}
/* ktlint-enable */
