/*
 * Drives My List favorite buttons, each keyed by its MyListButton.Ids. toggleFavorite cancels that
 * button's earlier request and logs analytics. It then runs the remove or add use case on the io
 * scheduler and handles the outcome on the main thread. The icon flips as soon as the request is
 * subscribed. Success fans out to the toggle, request, page-update and unfavorite streams, while
 * failure restores the icon and signals mutationFailed. Callers listen through the observe
 * methods. Per-button request and login subscriptions sit in two maps, so one button can be
 * cancelled alone, and each subscription is also added to the inherited disposables.
 */
package com.veltavo.plus.ui.components.viewmodels

import android.content.Context
import com.veltavo.android.events.payloads.base.UserProfilePayloadBase
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import com.veltavo.plus.domain.usecases.FavoriteToggleNotifier
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.domain.usecases.LunaDomainUseCase
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import com.veltavo.plus.feedback.FeedbackSender
import com.veltavo.plus.feedback.model.FeedbackState
import com.veltavo.plus.mylist.presentation.models.InteractionType
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.veltavo.plus.ui.components.views.MyListButton
import com.veltavo.plus.ui.components.viewmodels.ItemAction as MyListIconState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class MyListButtonViewModel(
	private val addToFavoritesUseCase: AddFavoriteUseCase,
	private val removeFromFavoritesUseCase: RemoveFavoriteUseCase,
	private val getUserLoginStateUseCase: LunaSessionProvider,
	private val observeUserLoginStateUseCase: LunaDomainUseCase,
	private val notifyOfFavoriteToggleResponseReceivedUseCase: FavoriteToggleNotifier,
	private val updatePageItemsUseCase: ItemUpdateUseCase,
	private val analyticsService: CompositeAnalyticsTracker,
	private val feedbackTracker: FeedbackSender,
) : AnalyticsViewModel(analyticsService) {

    /**
     * This is a PublishSubject, so a subscriber added after startLoginObservation misses the state
     * pushed there synchronously and waits for the next change.
     */
    private val loginStateSubject = PublishSubject.create<Boolean>()
    /**
     * This is a BehaviorSubject, so a new subscriber gets the latest pair at once, whichever
     * button's ids it carries.
     */
    private val iconStateSubject = BehaviorSubject.create<Pair<MyListButton.Ids, MyListIconState>>()
    private val removeRequests = PublishSubject.create<MyListButton.Ids>()
    private val addRequests = PublishSubject.create<MyListButton.Ids>()
    private val requestFinished = PublishSubject.create<MyListButton.Ids>()
    private val requestStarted = PublishSubject.create<MyListButton.Ids>()
    private val mutationSucceeded = PublishSubject.create<MyListButton.Ids>()
    private val mutationFailed = PublishSubject.create<MyListButton.Ids>()
    private val toggleStates = PublishSubject.create<Pair<MyListButton.Ids, Boolean>>()
    private val unfavoriteCompletions = PublishSubject.create<MyListButton.Ids>()
    /**
     * Holds the in-flight add or remove request for each button. Each toggle replaces the entry,
     * and disposePending removes it.
     */
    val pendingDisposables = mutableMapOf<MyListButton.Ids, Disposable>()
    /**
     * The login watch of each button, kept apart from its requests; onFavoriteResult disposes it.
     */
    private val loginDisposables = mutableMapOf<MyListButton.Ids, Disposable>()
    /**
     * Read afresh from the session provider on every access.
     */
    private val loginState: Switch2
        get() = getUserLoginStateUseCase.getSession()

    fun observeRequestStarted(): Observable<MyListButton.Ids> = requestStarted
    fun observeRequestFinished(): Observable<MyListButton.Ids> = requestFinished
    fun observeLoginState(): Observable<Boolean> = loginStateSubject
    fun observeIconStates(): Observable<Pair<MyListButton.Ids, MyListIconState>> = iconStateSubject
    fun observeRemoveRequests(): Observable<MyListButton.Ids> = removeRequests
    fun observeAddRequests(): Observable<MyListButton.Ids> = addRequests
    fun observeMutationSuccesses(): Observable<MyListButton.Ids> = mutationSucceeded
    fun observeMutationFailures(): Observable<MyListButton.Ids> = mutationFailed
    fun observeToggleStates(): Observable<Pair<MyListButton.Ids, Boolean>> = toggleStates
    fun observeUnfavoriteCompletions(): Observable<MyListButton.Ids> = unfavoriteCompletions

    /**
     * Routes the ids to addRequests when the flag is true and to removeRequests otherwise.
     * onToggleResult calls this with the new state.
     */
    fun emitFavoriteRequest(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (isFavorite) {
            addRequests.onNext(ids)
        } else {
            removeRequests.onNext(ids)
        }
    }

    /**
     * Pushes the current session state first, then follows login changes. Any earlier watch for
     * the same ids is disposed, so repeated calls keep one watch per button.
     */
    fun startLoginObservation(ids: MyListButton.Ids) {
        updateLoginState(loginState)
        // The login subscription is kept apart from favorite requests, so a later toggle for these
        // ids leaves it running; onFavoriteResult disposes it.
        loginDisposables.remove(ids)?.dispose()
        loginDisposables[ids] = observeUserLoginStateUseCase.fetchDomainInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> updateLoginState(state) }
            .addTo(disposables)
    }

    /**
     * Disposing a live request also runs its doFinally, so requestFinished fires for it. Ids with
     * no entry are a no-op.
     */
    fun disposePending(ids: MyListButton.Ids) {
        pendingDisposables[ids]?.dispose()
        pendingDisposables.remove(ids)
    }

    fun emitIconState(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (isFavorite) {
            iconStateSubject.onNext(Pair(ids, MyListIconState.Checked))
        } else {
            iconStateSubject.onNext(Pair(ids, MyListIconState.Add))
        }
    }

    fun emitUnfavoriteCompletion(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (!isFavorite) {
            unfavoriteCompletions.onNext(ids)
        }
    }

    /**
     * Acts only when the flag is false and a favouriteId exists. It then asks the use case to drop
     * the item from its component, with isToRemove set to true.
     */
    fun updatePageItems(ids: MyListButton.Ids, isFavorite: Boolean) {
        if (!isFavorite) {
            ids.favouriteId?.let { favouriteId ->
                updatePageItemsUseCase(
                    ItemUpdateModel(
                        itemId = favouriteId,
                        componentId = ids.componentId,
                        isFavorite = false,
                        isToRemove = true,
                    ),
                )
            }
        }
    }

    /**
     * Logs the error, restores the icon for the state before the toggle and signals
     * mutationFailed. For example, isFavorite true puts the icon back to Checked.
     */
    fun handleError(ids: MyListButton.Ids, isFavorite: Boolean, e: Throwable) {
        Timber.e(e)
        emitIconState(ids, isFavorite)
        mutationFailed.onNext(ids)
    }

    /**
     * isFavorite is the state before the tap: true removes the item and false adds it. Without a
     * favouriteId the call only cancels the pending request, with no analytics, icon change or
     * request.
     */
    fun toggleFavorite(
        ids: MyListButton.Ids,
        isFavorite: Boolean,
        favoriteType: VideoType,
        shouldUpdatePageItems: Boolean,
    ) {
        // Cancels any in-flight request for this button, so only the latest toggle can report a
        // result.
        disposePending(ids)
        ids.favouriteId?.let { favouriteId ->
            trackFavoriteToggle(favouriteId, isFavorite, favoriteType, ids.universalId)
            val request = if (isFavorite) {
                removeFromFavoritesUseCase.removeFavorite(favouriteId, favoriteType)
            } else {
                addToFavoritesUseCase.addFavorite(favouriteId, favoriteType)
            }
            // doOnSubscribe runs on the calling thread as subscribe is called, so requestStarted
            // and the optimistic icon come out before the io work starts. doFinally fires
            // requestFinished after success, failure or disposal. Example: isFavorite true calls
            // removeFavorite, and the icon turns to Add at once. Success then emits toggle state
            // false and a remove request; failure restores Checked.
            pendingDisposables[ids] = request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { onFavoriteRequestStarted(ids, isFavorite, it) }
                .doFinally { onFavoriteRequestFinished(ids) }
                .subscribe(
                    { onFavoriteRequestCompleted(ids, isFavorite, shouldUpdatePageItems) },
                    { onFavoriteRequestFailed(ids, isFavorite, it) },
                )
                .addTo(disposables)
        }
    }

    /**
     * The action is inverted from the flag because the flag is the state before toggling, so true
     * reports OFF. Shows also send the universal id, empty when null, and the CTA source. Videos
     * send an empty program type.
     */
    private fun trackFavoriteToggle(favouriteId: String, isFavorite: Boolean, favoriteType: VideoType, universalId: String?) {
        val actionType = when (isFavorite) {
            true -> UserProfilePayloadBase.ActionType.OFF
            else -> UserProfilePayloadBase.ActionType.ON
        }
        when (favoriteType) {
            is VideoType.ShowsType -> analyticsService.triggerShowFavouriteEvent(
                actionType,
                favouriteId,
                universalId.orEmpty(),
                InteractionType.CtaInteraction.type,
            )
            is VideoType.VideosType -> {
                val programType = ""
                analyticsService.triggerVideoMyListEvent(actionType, favouriteId, programType)
            }
        }
    }

    private fun onFavoriteRequestStarted(ids: MyListButton.Ids, isFavorite: Boolean, disposable: Disposable) {
        requestStarted.onNext(ids)
        // Show the toggled state right away; a failure restores the previous icon.
        emitIconState(ids, !isFavorite)
    }

    private fun onFavoriteRequestFinished(ids: MyListButton.Ids) {
        requestFinished.onNext(ids)
    }

    private fun onFavoriteRequestCompleted(ids: MyListButton.Ids, isFavorite: Boolean, shouldUpdatePageItems: Boolean) {
        onToggleResult(ids, isFavorite, shouldUpdatePageItems)
    }

    private fun onFavoriteRequestFailed(ids: MyListButton.Ids, isFavorite: Boolean, throwable: Throwable) {
        handleError(ids, isFavorite, throwable)
    }

    fun showFavoriteFeedback(context: Context, event: String, favorite: FeedbackState) {
        feedbackTracker.sendFeedback(context, event, favorite)
    }

    /**
     * Every step uses the new state, !isFavorite. The order is: toggle state, the favorite-toggle
     * notifier, the add or remove request, the page update when asked, and an unfavorite
     * completion only when the item was removed.
     */
    private fun onToggleResult(ids: MyListButton.Ids, isFavorite: Boolean, shouldUpdatePageItems: Boolean) {
        toggleStates.onNext(Pair(ids, !isFavorite))
        notifyOfFavoriteToggleResponseReceivedUseCase.emit()
        emitFavoriteRequest(ids, !isFavorite)
        updatePageItemsForToggle(ids, !isFavorite, shouldUpdatePageItems)
        emitUnfavoriteCompletion(ids, !isFavorite)
    }

    private fun updateLoginState(loginState: Switch2) {
        when (loginState) {
            is Switch2.Off -> loginStateSubject.onNext(false)
            is Switch2.On -> loginStateSubject.onNext(true)
        }
    }

    /**
     * Unlike updatePageItems, this sends the new favorite flag without a removal and runs in both
     * directions. It acts only when shouldUpdatePageItems is set and a favouriteId exists.
     */
    private fun updatePageItemsForToggle(ids: MyListButton.Ids, isFavorite: Boolean, shouldUpdatePageItems: Boolean) {
        if (shouldUpdatePageItems) {
            ids.favouriteId?.let { favouriteId ->
                updatePageItemsUseCase(
                    ItemUpdateModel(
                        itemId = favouriteId,
                        componentId = ids.componentId,
                        isFavorite = isFavorite,
                    ),
                )
            }
        }
    }

    /**
     * When asked, this runs updatePageItems, which acts only for false. It then cancels this
     * button's pending request and ends its login watch, so login updates resume only after
     * another startLoginObservation call.
     */
    fun onFavoriteResult(ids: MyListButton.Ids, shouldUpdatePageItems: Boolean, isFavorite: Boolean) {
        // Only the subscriptions for these ids are disposed; other buttons' requests and login
        // watches keep running.
        if (shouldUpdatePageItems) {
            updatePageItems(ids, isFavorite)
        }
        disposePending(ids)
        loginDisposables.remove(ids)?.dispose()
    }
}
