/*
 * Builds a nonce manager from the bootstrap config and the session stream. One eligibility checker
 * is shared by the nonce loader provider and the nonce request provider, so both make the same
 * decision for a session. The loader provider subscribes to the session stream as soon as it is
 * constructed, while the request provider reads the first session each time a request is built.
 * The remote logger may be null, and then nonce failures are not logged.
 */
package com.veltavo.adtech.googlepal

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.SiteAdEligibility
import com.veltavo.adtech.core.remotelogging.RemoteLogger
import com.veltavo.adtech.core.services.SharedPreferencesSessionStorage
import com.veltavo.adtech.core.services.WindowDisplaySizeProvider
import com.veltavo.adtech.googlepal.adapter.NonceLoaderProvider
import com.veltavo.adtech.googlepal.adapter.NonceManager
import com.veltavo.adtech.googlepal.adapter.PalNonceRequestProvider
import com.veltavo.adtech.googlepal.adapter.SharedPreferencesPpidRepository
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import io.reactivex.Observable

fun createNonceManager(
    config: BootstrapConfig,
    sessionMetadataObservable: Observable<AdSession>,
    remoteLogger: RemoteLogger?
): NonceManager {
    val siteAdEligibility = SiteAdEligibility()
    val androidContext = config.appConfig.context

    val nonceLoaderProvider = NonceLoaderProvider(sessionMetadataObservable, config, siteAdEligibility)
    val screenSizeProvider = WindowDisplaySizeProvider(androidContext)
    // The PPID is persisted in shared preferences, so the same identifier survives process
    // restarts until eligibility is lost.
    val ppidRepository = SharedPreferencesPpidRepository(SharedPreferencesSessionStorage(androidContext))
    val nonceRequestProvider = PalNonceRequestProvider(
        ppidRepository = ppidRepository,
        screenSizeProvider = screenSizeProvider,
        sessionMetadata = sessionMetadataObservable,
        config = config,
        userTrackingUseCase = siteAdEligibility
    )

    return NonceManager(
        nonceLoaderProvider = nonceLoaderProvider,
        nonceRequestProvider = nonceRequestProvider,
        remoteLogger = remoteLogger
    )
}
