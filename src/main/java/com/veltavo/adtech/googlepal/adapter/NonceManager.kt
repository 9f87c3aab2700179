/*
 * Builds a nonce request, asks the current PAL loader for an SDK nonce manager, caches that
 * manager and emits its nonce string. The lifecycle callbacks forward to the cached SDK manager,
 * so they do nothing until signals has completed successfully at least once. Each successful load
 * replaces the cached manager, and later events go to the newest one.
 */
package com.veltavo.adtech.googlepal.adapter

import com.veltavo.adtech.common.SchedulerProvider
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.remotelogging.models.LogLevel
import com.veltavo.adtech.core.remotelogging.models.AdTechRemoteLog
import io.reactivex.Maybe

class NonceManager(
    private val nonceLoaderProvider: NonceLoaderProvider,
    private val nonceRequestProvider: PalRequestBuilder,
    private val remoteLogger: RemoteLogger?,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT
) : PalLifecycleListener, PalSignalProvider {

    /**
     * Null until the first successful load, and replaced by every later success.
     */
    private var nonce: com.google.ads.interactivemedia.pal.NonceManager? = null

    override fun onStart() {
        nonce?.sendAdClick()
    }

    override fun onStop() {
        nonce?.sendPlaybackEnd()
    }

    override fun onError() {
        nonce?.sendPlaybackStart()
    }

    /**
     * A getter, so each access builds a new chain. If no session arrives the request Maybe
     * completes empty and no nonce is loaded, and an ineligible session makes the chain fail with
     * ConsentNotGiven.
     */
    override val signals: Maybe<String>
        get() = nonceRequestProvider
            .build()
            .flatMap { nonceRequest ->
                Maybe.create<String> { emitter ->
                    val loadTask = nonceLoaderProvider.nonceLoader?.loadNonceManager(nonceRequest)
                        ?.addOnSuccessListener { nonceResult ->
                            this.nonce = nonceResult
                            emitter.onSuccess(nonceResult.nonce)
                        }
                        ?.addOnFailureListener { error ->
                            remoteLogger?.log(
                                remoteLog = AdTechRemoteLog(
                                    level = LogLevel.ERROR,
                                    message = "Failed to generate nonce: $error",
                                    category = "google_pal",
                                    type = "nonce_manager_error"
                                )
                            )
                            // The failure is logged before it is wrapped, so the subscriber gets a
                            // NonceLoaderError that holds the original error.
                            emitter.onError(NonceException.NonceLoaderError(error))
                        }

                    // The task is null only when no loader existed at subscription time, and then
                    // the Maybe fails at once, before any listener could fire.
                    if (loadTask == null) {
                        emitter.onError(NonceException.NullNonceLoader())
                    }
                }.subscribeOn(schedulerProvider.computation())
            }
}
