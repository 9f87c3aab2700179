/*
 * Decides what happens when a profile item is clicked and reports the outcome on Rx event streams.
 * handleItemClick runs on the main dispatcher and sends an item straight to itemEvent, or to
 * noItemEvent for null, when it allows playback or the isOpenBrowseEnabled resource is true.
 * Otherwise the session and then the entitlement check choose between subscriptionRequiredEvent
 * and emitting the item. For users who are not entitled, purchase state is watched: Completed
 * emits the item and FailedToPurchase fires dismissEvent.
 */
package com.veltavo.plus.presentation.viewmodels

import androidx.lifecycle.viewModelScope
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.luna.features.purchase.PurchaseState
import com.veltavo.plus.common.auth.domain.LunaSessionProvider
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.common.user.domain.usecases.UserBooleanUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.viewmodel.DisposableViewModel
import io.reactivex.Observable
import com.veltavo.luna.core.models.domain.Switch2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ProfileViewModel(
    private val purchaseFeature: PurchaseFeature,
    private val getUserLoginStateUseCase: LunaSessionProvider,
    private val resourceProvider: ResourceProvider,
    private val dispatcherProvider: CoroutineDispatchers,
    private val isUserEntitled: UserBooleanUseCase
) : DisposableViewModel() {

    private val subscriptionRequiredSubject = io.reactivex.subjects.PublishSubject.create<Unit>()

    fun handleItemClick(item: Any?) {
        viewModelScope.launch(dispatcherProvider.main) {
            val isOpenBrowseEnabled = resourceProvider.getBooleanResource(R.bool.isOpenBrowseEnabled)
            // Example: a Video with playbackAllowed false and the flag false falls through to the
            // session check; with the flag true, it is emitted anyway.
            if (isPlaybackAllowed(item) || isOpenBrowseEnabled) {
                emitItem(item)
            } else {
                // A session equal to Switch2.On signals subscription required directly, with no
                // entitlement check or purchase watch; any other session value runs
                // checkUserEntitlement.
                if (getUserLoginStateUseCase.getSession() == Switch2.On) {
                    subscriptionRequiredSubject.onNext(Unit)
                } else {
                    checkUserEntitlement(item)
                }
            }
        }
    }

    private suspend fun checkUserEntitlement(profileItem: Any?) {
        // A failed lookup is logged and signals subscription required, but unlike the not-entitled
        // branch it starts no purchase watch.
        isUserEntitled().fold(
            onSuccess = { isEntitled ->
                if (isEntitled) {
                    emitItem(profileItem)
                } else {
                    subscriptionRequiredSubject.onNext(Unit)
                    // Subscription required is signalled first; then purchase state is watched for
                    // this same item.
                    launchPurchase(profileItem)
                }
            },
            onFailure = { e ->
                Timber.e(e, "Failed to check if user has Entitlement")
                subscriptionRequiredSubject.onNext(Unit)
            }
        )
    }

    /**
     * Plain PublishSubjects keep nothing, so events sent while no one subscribes are lost.
     */
    private val noItemSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val dismissSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    private val itemSubject = io.reactivex.subjects.PublishSubject.create<Any>()

    val subscriptionRequiredEvent: Observable<Unit>
        get() = subscriptionRequiredSubject

    val noItemEvent: Observable<Unit>
        get() = noItemSubject

    val itemEvent: Observable<Any>
        get() = itemSubject

    val dismissEvent: Observable<Unit>
        get() = dismissSubject

    /**
     * Only Video and ListVideoModel carry a playback flag; null and every other type count as not
     * allowed.
     */
    private fun isPlaybackAllowed(item: Any?): Boolean {
        return when (item) {
            is Video -> item.playbackAllowed
            is ListVideoModel -> item.playbackAllowed
            else -> false
        }
    }

    private fun emitItem(item: Any?) {
        if (item != null) {
            itemSubject.onNext(item)
        } else {
            noItemSubject.onNext(Unit)
        }
    }

    /**
     * Each call adds one more subscription to disposables. States other than Completed and
     * FailedToPurchase are ignored.
     */
    private fun launchPurchase(kitDetailItem: Any?) {
        purchaseFeature.getStateObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is PurchaseState.Completed -> {
                        emitItem(kitDetailItem)
                    }
                    is PurchaseState.FailedToPurchase -> {
                        dismissSubject.onNext(Unit)
                    }
                    else -> Unit
                }
            }
            .addTo(disposables)
    }
}
