/*
 * Converts deserialized ad payload models into core ad models: ad breaks, linear ads with their
 * companions, verifications and tracking events, and pause ads. toAdBreak works out each ad's
 * start position by adding ad durations to the break start, then hands each position to
 * toLinearAd. toLinearAd uses private helpers for metadata, events, companions and verification.
 * Null lists usually become empty lists, and companions or verifications that cannot be mapped
 * become null. No state is kept between calls.
 */
package com.veltavo.adtech.gps.services

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.AdSourceProvider
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.ads.LinearAd.CompanionCreative
import com.veltavo.adtech.core.models.ads.LinearAd.Verification
import com.veltavo.adtech.core.models.ads.PauseAd
import com.veltavo.adtech.gps.models.DeserializedAdBreak
import com.veltavo.adtech.gps.models.DeserializedAdCompanion
import com.veltavo.adtech.gps.models.DeserializedAdMetadata
import com.veltavo.adtech.gps.models.DeserializedAdVerification
import com.veltavo.adtech.gps.models.DeserializedLinearAd
import com.veltavo.adtech.gps.models.DeserializedNonLinearAd

object AdModelMapper {
    /**
     * Any type other than "FILLER", including null, maps to AD.
     */
    internal fun toAdType(type: String?) = when (type) {
        "FILLER" -> LinearAd.AdType.FILLER
        else -> LinearAd.AdType.AD
    }

    /**
     * Only "pre" and "post" are matched exactly; any other string, such as an unknown value, is
     * treated as a midroll.
     */
    private fun toBreakPosition(position: String) = when (position) {
        "pre" -> AdBreak.AdBreakType.PREROLL
        "post" -> AdBreak.AdBreakType.POSTROLL
        else -> AdBreak.AdBreakType.MIDROLL
    }

    private fun toAdMetadata(metadata: DeserializedAdMetadata) = with(metadata) {
        AdSourceProvider.AdSourceMetadata(
            adId,
            campaignId,
            creativeId,
            advertiserId,
            creativeName,
            copyCode,
            adSystem,
            adSource
        )
    }

    /**
     * Null impression or complete lists become empty lists, so callers can iterate without null
     * checks.
     */
    private fun toBreakEvents(events: DeserializedAdBreak.Events) =
        AdBreak.Events(events.impressions ?: emptyList(), events.complete ?: emptyList())

    fun DeserializedAdBreak.toAdBreak(
        startPosition: StreamPosition? = null
    ): AdBreak {
        // An explicit startPosition takes precedence; otherwise the break's own timeOffset is
        // used.
        val start = startPosition ?: StreamPosition(timeOffset)
        // Start position of every ad in the break, followed by the position where the break ends
        val positions = if (ads.isEmpty()) {
            listOf(start)
        } else {
            // Example: a start of 100 and ad durations 10 and 15 give positions 100, 110 and 125.
            // zip pairs the two ads with 100 and 110, so the final end position is never used.
            var pos = start
            listOf(start) + ads.map {
                pos += Duration(it.duration)
                pos
            }
        }
        // The break id falls back to id, then to the position string.
        return AdBreak(
            breakId = breakId ?: id ?: position,
            linearAds = ads.zip(positions).map { (ad, startPos) ->
                ad.toLinearAd(startPos)
            },
            duration = Duration(duration),
            timeOffset = start,
            type = toBreakPosition(position),
            position = position,
            events = toBreakEvents(events)
        )
    }

    /**
     * Returns null when apiFramework is missing or unrecognised, or when a recognised framework
     * lacks the resource it needs.
     */
    private fun DeserializedAdCompanion.toCompanion(): CompanionCreative? {
        if (apiFramework == null) {
            return null
        }

        return when (apiFramework) {
            "innovid" -> {
                // Uses the URL of the first static resource whose creative type is "text/html". If
                // there is none, or it has no URL, the return null exits toCompanion entirely.
                CompanionCreative.Innovid(
                    creative = staticResources?.firstOrNull { it.creativeType == "text/html" }?.url ?: return null
                )
            }

            "branelio", "branelio_selector" -> {
                // Both framework names build the same creative, keeping the matched name as
                // providerName; only the first iframe resource is used.
                CompanionCreative.BrightLine(
                    creative = iframeResources
                        ?.firstOrNull() ?: return null,
                    providerName = apiFramework
                )
            }

            else -> null
        }
    }

    /**
     * Every list except clickTrackings defaults to empty; clickTrackings is passed through as is.
     */
    private fun DeserializedLinearAd.Events.toLinearAdEvents(): LinearAd.LinearEvents {
        val events = this
        return LinearAd.LinearEvents(
            impressions = events.impressions ?: emptyList(),
            firstQuartiles = events.firstQuartiles ?: emptyList(),
            midpoints = events.midpoints ?: emptyList(),
            thirdQuartiles = events.thirdQuartiles ?: emptyList(),
            completes = events.completes ?: emptyList(),
            clickTrackings = events.clickTrackings
        )
    }

    internal fun DeserializedAdVerification.toVerification(): Verification? {
        // Takes the first OMID script that has a value and has browserOptional set to true.
        val value = javaScriptResource
            ?.firstOrNull { it.apiFramework == "omid" && it.value != null && it.browserOptional == true }
            ?.value
        // Without a script, vendor or parameters the verification cannot be built, so null is
        // returned.
        if (value == null || vendor == null || verificationParameters == null) {
            return null
        }
        return Verification(
            vendorKey = vendor,
            verificationScript = value,
            verificationParameters = verificationParameters
        )
    }

    /**
     * timeOffset comes from the caller, for example the accumulated position in toAdBreak. Only
     * the first companion is considered. verifications stays null when adVerifications is null;
     * otherwise entries that cannot be mapped are dropped.
     */
    fun DeserializedLinearAd.toLinearAd(timeOffset: StreamPosition) =
        LinearAd(
            adId = id,
            adSourceMetadata = adMetadata?.let { toAdMetadata(it) },
            creativeId = creativeId,
            error = error ?: emptyList(),
            events = events?.toLinearAdEvents() ?: LinearAd.LinearEvents(),
            adCompanion = companions?.firstOrNull()?.toCompanion(),
            clickThroughUrl = clickThrough,
            creative = videoId,
            duration = Duration(duration),
            timeOffset = timeOffset,
            title = title,
            type = toAdType(type),
            verifications = adVerifications?.mapNotNull { it.toVerification() },
            apiFramework = apiFramework
        )

    /**
     * The pause ad's image is the URL of the first static resource that has one; missing event and
     * error lists become empty.
     */
    fun DeserializedNonLinearAd.toNonLinearAd() =
        PauseAd(
            null,
            adMetadata?.let { toAdMetadata(it) },
            staticResources?.firstOrNull { it.url != null }?.url,
            creativeId,
            events = PauseAd.PauseEvents(
                impressions = this.events.impressions ?: emptyList(),
                completes = this.events.completes ?: emptyList()
            ),
            error = error ?: emptyList()
        )
}
