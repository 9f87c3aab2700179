/*
 * Keeps a PAL nonce loader that matches the latest ad session. For each session it computes
 * consent settings and eligibility, then posts work to the main looper that either creates a new
 * loader or clears it. The loader can change at any time as sessions arrive, so callers must read
 * it each time they need it.
 */
package com.veltavo.adtech.googlepal.adapter

import android.os.Handler
import android.os.Looper
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.SiteAdEligibility
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.google.ads.interactivemedia.pal.NonceLoader
import io.reactivex.Observable

class NonceLoaderProvider(
    private val sessionMetadataObservable: Observable<AdSession>,
    config: BootstrapConfig,
    userTrackingUseCase: SiteAdEligibility,
) {
    /**
     * Written on the main thread and read by NonceManager inside a computation-scheduler task, so
     * volatile makes each new value visible across threads.
     */
    @Volatile
    var nonceLoader: NonceLoader? = null
        private set

    init {
        // The subscription starts in the constructor, so the only sessions seen are those emitted
        // after construction or replayed by the observable.
        sessionMetadataObservable.subscribe { adSession ->
            val consentSettings = adSession.oneTrustMetadata.toConsentSettings()

            // Because the assignment is posted and not run inline, the field can still hold the
            // previous loader for a short time after a session arrives.
            when (userTrackingUseCase.isEligible(config.deviceType, adSession, config.platform)) {
                true ->
                    if (config.vendorConfigs?.emptyConfig != null) {
                        // The nonce loader is created on the main thread
                        Handler(Looper.getMainLooper()).post {
                            nonceLoader = NonceLoader(config.appConfig.context, consentSettings)
                        }
                    } else {
                        Handler(Looper.getMainLooper()).post { nonceLoader = null }
                    }
                false -> Handler(Looper.getMainLooper()).post { nonceLoader = null }
            }
        }
    }
}
