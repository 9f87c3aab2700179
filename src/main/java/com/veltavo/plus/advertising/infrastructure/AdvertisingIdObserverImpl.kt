/*
 * Fetches the device advertising ID and limit-ad-tracking flag on an IO thread and republishes
 * them through a BehaviorSubject returned by getEvents. Lifecycle callbacks start a fetch on start
 * and on resume, and dispose pending fetches on pause. Each successful fetch delivers a new
 * AdClientInfo on the main thread. Failures are only logged, so the subject never errors.
 */
package com.veltavo.plus.advertising.infrastructure

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.plus.advertising.infrastructure.model.AdClientInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

internal class AdvertisingIdObserverImpl(
    private val context: Context
) : AdvertisingEventSource {

    private val disposables = CompositeDisposable()
    private val infoSubject: BehaviorSubject<AdClientInfo> = BehaviorSubject.create()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // clear disposes in-flight fetches but keeps the container usable, so later
        // subscribeToAdInfo calls still register.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        subscribeToAdInfo()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        subscribeToAdInfo()
    }

    private fun subscribeToAdInfo() {
        Single.create<AdClientInfo> { emitter ->
            val result = runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            result.exceptionOrNull()?.let { emitter.onError(it) }
            result.onSuccess { emitter.onSuccess(AdClientInfo(it.id ?: "", it.isLimitAdTrackingEnabled)) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { infoSubject.onNext(it) },
                { Timber.e(it) }
            )
            .addTo(disposables)
    }

    /**
     * The BehaviorSubject replays the latest info to new subscribers and emits nothing until the
     * first fetch succeeds.
     */
    override fun getEvents(): Observable<AdClientInfo> {
        return infoSubject
    }
}
