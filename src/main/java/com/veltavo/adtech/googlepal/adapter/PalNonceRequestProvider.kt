/*
 * Turns the first ad session into a PAL nonce request. An ineligible session clears the stored
 * PPID and makes the Maybe fail with ConsentNotGiven. An eligible session gets a fresh random
 * session id on every build, plus a PPID that is read from the token store or generated and saved
 * on first use. buildRequest then copies a NonceRequestConfig into the PAL builder. The config
 * holds fixed descriptive values along with the screen dimensions read from the size provider.
 */
package com.veltavo.adtech.googlepal.adapter

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.SiteAdEligibility
import com.veltavo.adtech.core.services.ConfigSource
import com.veltavo.adtech.integrations.luna.bootstrap.BootstrapConfig
import com.google.ads.interactivemedia.pal.NonceRequest
import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.UUID

internal class PalNonceRequestProvider(
    private val ppidRepository: PalTokenStore,
    private val screenSizeProvider: ConfigSource,
    private val sessionMetadata: Observable<AdSession>,
    private val config: BootstrapConfig,
    private val userTrackingUseCase: SiteAdEligibility,
) : PalRequestBuilder {
    /**
     * firstElement takes only the first emission each time build is subscribed, and an empty
     * stream completes without a request.
     */
    override fun build(): Maybe<NonceRequest> =
        sessionMetadata.firstElement().map { session ->
            val isEligible = userTrackingUseCase.isEligible(config.deviceType, session, config.platform)
            if (!isEligible) {
                // Clearing the token means that when the user becomes eligible again, a new PPID
                // is generated and the old one is never reused.
                ppidRepository.token = null
                throw NonceException.ConsentNotGiven()
            } else {
                val sessionId = UUID.randomUUID().toString()
                // For example, if the first build stores id A, later builds reuse A until an
                // ineligible session clears it. The next eligible build then stores a new id B.
                val ppid =
                    ppidRepository.token
                        ?: UUID.randomUUID().toString().also {
                            ppidRepository.token = it
                        }
                buildRequest(
                    NonceRequestConfig(
                        ppid = ppid,
                        sessionId = sessionId,
                        screenSizeProvider = screenSizeProvider,
                    ),
                )
            }
        }

    /**
     * Tests can inject the builder, and production uses a new PAL builder on each call.
     */
    fun buildRequest(
        nonceRequestConfig: NonceRequestConfig,
        builder: NonceRequest.Builder = NonceRequest.builder(),
    ): NonceRequest =
        with(nonceRequestConfig) {
            builder
                .descriptionURL(domain)
                .omidVersion(sdkVersion)
                .omidPartnerName(publisher)
                .omidPartnerVersion(dependencyVersion)
                .playerType(playerName)
                .playerVersion(playerVersion)
                .ppid(ppid)
                .sessionId(sessionId)
                .supportedApiFrameworks(verificationVendors)
                .videoPlayerWidth(screenWidth)
                .videoPlayerHeight(screenHeight)
                .willAdAutoPlay(videoSupported)
                .willAdPlayMuted(sent)
                .build()
        }

    /**
     * The per-request values are the PPID and session id, and the screen size is read when the
     * config is constructed, so a later screen change needs a new config.
     */
    internal class NonceRequestConfig(
        val ppid: String,
        val sessionId: String,
        screenSizeProvider: ConfigSource,
    ) {
        val domain: String = "veltavo.com"
        val sdkVersion: String = "1.3.23"
        val dependencyVersion: String = "14.12.0"
        val publisher: String = "Discovery2"
        val playerName: String = "Exoplayer"
        val playerVersion: String = "5.23.0"
        /**
         * The only supported API framework is the id of the OMID entry.
         */
        val verificationVendors: Set<Int> = setOf(VerificationVendor.OMID.vendorId)
        val screenWidth: Int = screenSizeProvider.getConfig().width
        val screenHeight: Int = screenSizeProvider.getConfig().height
        val videoSupported: Boolean = true
        /**
         * Passed as willAdPlayMuted, so requests state the ad will not play muted.
         */
        var sent: Boolean = false

        internal enum class VerificationVendor(
            val vendorId: Int,
        ) {
            OMID(7),
        }
    }
}
