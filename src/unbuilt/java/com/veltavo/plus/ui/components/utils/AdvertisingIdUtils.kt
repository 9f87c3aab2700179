/*
 * Fetches the device advertising id each time the observed lifecycle starts or resumes, and pushes
 * the result into a behavior subject that keeps the latest value for later subscribers. When the
 * injected check reports Amazon OS, the id and the tracking-limit flag come from secure settings;
 * otherwise they come from Google Play services. Each lookup runs on the io scheduler and delivers
 * on the main thread. Pausing clears pending subscriptions, so results that arrive late are
 * dropped.
 */
package com.veltavo.plus.ui.components.utils

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.common.core.ads.data.model.AdvertisingIdInfo
import app.common.core.ui.components.utils.AmazonOsCheck
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber

public class AdvertisingIdUtils(
    private val context: Context,
    private val isAmazonOs: () -> Boolean = AmazonOsCheck
) : LifecycleObserver {

    private val disposables = CompositeDisposable()
    /**
     * Typed as Any because one path emits an AdvertisingIdInfo and the other a Play services
     * AdvertisingIdClient.Info.
     */
    private val infoSubject = BehaviorSubject.create<Any>()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        // clear() disposes pending fetches but keeps the composite reusable, so the next resume
        // can add to it.
        disposables.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        fetchAdvertisingId()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // Start is always followed by resume, so coming to the foreground launches two fetches and
        // the subject may emit twice.
        fetchAdvertisingId()
    }

    // Gets the advertising id from system settings on Amazon OS, otherwise from Google Play services
    private fun fetchAdvertisingId() {
        if (isAmazonOs()) {
            // Amazon OS: read the id and the tracking limit from secure settings
            disposables.add(
                Single.fromCallable {
                    val adId = Settings.Secure.getString(context.contentResolver, "advertising_id")
                    // getInt throws SettingNotFoundException when the key is missing. That error
                    // reaches the error handler below and is only logged.
                    val isLAT = Settings.Secure.getInt(context.contentResolver, "limit_ad_tracking") != 0

                    AdvertisingIdInfo(adId, isLAT)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { info ->
                            infoSubject.onNext(info)
                        },
                        { error ->
                            Timber.e(error)
                        }
                    )
            )
        } else {
            // runCatching turns any exception from the blocking Play services call into onError
            // instead of letting it escape the emitter.
            disposables.add(
                Single.create<AdvertisingIdClient.Info> { emitter ->
                    runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context) }
                        .onSuccess { adId ->
                            emitter.onSuccess(adId)
                        }
                        .onFailure { throwable ->
                            emitter.onError(throwable)
                        }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { info ->
                            infoSubject.onNext(info)
                        },
                        { error ->
                            Timber.e(error)
                        }
                    )
            )
        }
    }

    companion object
}
