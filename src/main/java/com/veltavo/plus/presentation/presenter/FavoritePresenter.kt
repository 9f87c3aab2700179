/*
 * Toggles a show's favorite state for a PresentationTracker view. updateFavorite dismisses when
 * the session is off, uses the given state directly for My List items, and otherwise loads the
 * show first to read its current favorite state and universal id. The add or remove request runs
 * on the io scheduler and reports on the main thread, disabling the toggle while in flight. On
 * success the view gets a tracking call with the new state, and on failure it gets an error event
 * for a toast. Results reach the view only after setView, and clear drops the view and disposes
 * pending work.
 */
package com.veltavo.plus.presentation.presenter

import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.GetShowByIdUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.interfaces.PresentationTracker
import com.veltavo.utils.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritePresenter : KoinComponent {
    /**
     * This is nullable so that callbacks arriving before setView or after clear are silently
     * ignored.
     */
    private var view: PresentationTracker? = null

    private val addFavoriteUseCase: AddFavoriteUseCase by inject()
    private val removeFavoriteUseCase: RemoveFavoriteUseCase by inject()
    private val authManager: LunaSessionProvider by inject()
    private val getShowByIdUseCase: GetShowByIdUseCase by inject()
    private val analyticsService: CompositeAnalyticsTracker by inject()

    /**
     * Collects every subscription started here so clear can dispose them together.
     * CompositeDisposable.clear leaves the container reusable for later calls.
     */
    private val disposables = CompositeDisposable()

    fun updateFavorite(
        isFavorite: Boolean,
        id: String,
        isMyList: Boolean,
        canToggleFavoriteInPlayback: Boolean,
        source: InteractionType,
        universalId: String
    ) {
        // With the session off, nothing is changed and the view is only dismissed.
        if (authManager.getSession().isOff()) {
            view?.onDismissed()
        } else {
            // For My List items, the caller's isFavorite and universalId are used as the current
            // state. For other items, the show is fetched to read them.
            if (isMyList) {
                subscribeFavoriteChange(
                    contentId = id,
                    isFavorite = isFavorite,
                    contentType = VideoType.ShowsType,
                    isMyList = isMyList,
                    canToggleFavoriteInPlayback = canToggleFavoriteInPlayback,
                    universalId = universalId,
                    interactionType = source
                )
            } else {
                fetchShowAndUpdateFavorite(id, isMyList, canToggleFavoriteInPlayback, source)
            }
        }
    }

    private fun fetchShowAndUpdateFavorite(
        contentId: String,
        isMyList: Boolean,
        canToggleFavoriteInPlayback: Boolean,
        interactionType: InteractionType
    ) {
        // The toggle is disabled on subscribe. On error it is re-enabled here. On success it stays
        // disabled until the follow-up update's doFinally re-enables it.
        getShowByIdUseCase.getShowById(contentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { view?.onToggle(false) }
            .doOnError { view?.onToggle(true) }
            .subscribe(
                { show ->
                    subscribeFavoriteChange(
                        contentId = contentId,
                        isFavorite = show.isFavorite ?: false,
                        contentType = VideoType.ShowsType,
                        isMyList = isMyList,
                        canToggleFavoriteInPlayback = canToggleFavoriteInPlayback,
                        universalId = show.universalId ?: "",
                        interactionType = interactionType
                    )
                },
                { error -> showErrorToast(contentId, error) }
            )
            .addTo(disposables)
    }

    private fun subscribeFavoriteChange(
        contentId: String,
        isFavorite: Boolean,
        contentType: VideoType,
        isMyList: Boolean,
        canToggleFavoriteInPlayback: Boolean,
        universalId: String,
        interactionType: InteractionType
    ) {
        // isFavorite is the state before the change, so true removes and false adds. For example,
        // isFavorite=false calls addFavorite, and on success reports true to the view.
        val updateJob = if (isFavorite) {
            removeFavoriteUseCase.removeFavorite(contentId, contentType)
        } else {
            addFavoriteUseCase.addFavorite(contentId, contentType)
        }
        // doFinally re-enables the toggle after success, after error, or when the subscription is
        // disposed by clear.
        updateJob.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { view?.onToggle(false) }
            .doFinally { view?.onToggle(true) }
            .subscribe(
                { notifyFavoriteChanged(!isFavorite, contentType, isMyList, canToggleFavoriteInPlayback, interactionType, universalId) },
                { error -> showErrorToast(contentId, error) }
            )
            .addTo(disposables)
    }

    private fun notifyFavoriteChanged(
        isFavorite: Boolean,
        contentType: VideoType,
        isMyList: Boolean,
        canToggleFavoriteInPlayback: Boolean,
        interactionType: InteractionType,
        universalId: String
    ) {
        // Only show content is tracked. Both callers of subscribeFavoriteChange pass ShowsType, so
        // this check currently always passes.
        if (contentType is VideoType.ShowsType) {
            view?.trackEvent(isFavorite, isMyList, canToggleFavoriteInPlayback, interactionType.type, universalId)
        }
    }

    fun setView(updateFavourite: PresentationTracker) {
        view = updateFavourite
    }

    /**
     * Maps the error to a code and message pair through the analytics tracker. It then passes a
     * user-facing API error event, marked for toast display, to the view instead of showing
     * anything itself.
     */
    private fun showErrorToast(contentId: String, error: Throwable) {
        val errorInfo = analyticsService.mapThrowableToErrorInfo(error)
        val errorEvent = ErrorEvent(
            actionType = ErrorPayload.ActionType.USER_FACING,
            typePrefix = EventCategory.GENERAL,
            typePostfix = ErrorCategory.API,
            errorCode = errorInfo.first.toString(),
            errorMessage = errorInfo.second,
            display = ErrorDisplayType.TOAST,
            contentId = contentId
        )
        view?.onEventTracked(errorEvent)
    }

    /**
     * Dropping the view first means no late callback reaches it before the pending requests are
     * disposed.
     */
    fun clear() {
        view = null
        disposables.clear()
    }
}
