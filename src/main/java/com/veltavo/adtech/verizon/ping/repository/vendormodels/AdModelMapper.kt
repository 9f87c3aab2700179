/*
 * Converts deserialized vendor ad and ad-break models into the core ad models: linear ads, pause
 * ads, break events, companion creatives and verification entries. mapAdBreak drives the main
 * path. It works out each ad's start position by adding durations onto the break offset, then
 * passes each ad and its position to mapAd. mapAd in turn calls the event, companion,
 * source-metadata and verification mappers. Null event lists become empty lists, except
 * clickTrackings, which is passed through unchanged. The class keeps no state between calls.
 */
package com.veltavo.adtech.verizon.ping.repository.vendormodels

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.AdBreak.AdBreakType
import com.veltavo.adtech.core.models.ads.AdSourceProvider.AdSourceMetadata
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.models.ads.LinearAd.CompanionCreative
import com.veltavo.adtech.core.models.ads.LinearAd.LinearEvents
import com.veltavo.adtech.core.models.ads.LinearAd.Verification
import com.veltavo.adtech.core.models.ads.PauseAd

class AdModelMapper {

    /**
     * Builds a linear ad whose ticks list is always empty. A companion is looked up only when the
     * ad has an apiFramework, and only the first click-through URL is kept.
     */
    fun mapAd(ad: DeserializedAd, timeOffset: StreamPosition): LinearAd {
        val adSource = ad.apiFramework
        val companion = ad.apiFramework?.let { mapCompanionCreative(it, ad.companions) }
        val adId = ad.adId
        val sourceProvider = ad.fwParameters?.let { mapFreeWheelParameters(it) }
        val clickThrough = ad.events.clickThroughs?.firstOrNull()
        val adCreative = ad.creative
        val creativeId = ad.creativeId
        val duration = Duration(ad.duration)
        val ticks = emptyList<String>()
        val adEvents = mapAdEvents(ad.events)
        val type = LinearAd.AdType.AD
        // Gives null when extensions is null; otherwise gives a list, which may be empty if no
        // vendor has both a resource and parameters.
        val verifications = ad.extensions
            ?.let(::extractWrapperAdVerifications)
            ?.let(::mapAdVerifications)

        return LinearAd(
            adId,
            sourceProvider,
            creativeId,
            ticks,
            adEvents,
            adSource,
            companion,
            clickThrough,
            adCreative,
            duration,
            timeOffset,
            type = type,
            verifications = verifications,
        )
    }

    fun mapAdBreak(dab: DeserializedAdBreak): AdBreak {
        val breakPositionKey = resolveBreakPositionKey(dab.breakId, dab.position)

        val ads = dab.ads

        // Produces one position per ad plus the break end time. For example, a break offset of 100
        // with ad durations 10 and 20 gives 100, 110 and 130.
        val adOffsets = if (ads.isNotEmpty()) {
            var _timeOffset = StreamPosition(dab.timeOffset)
            val adsCumulativeDuration = ads.map { ad ->
                _timeOffset.also {
                    _timeOffset += Duration(ad.duration)
                }
            }
            val adBreakEndTime = _timeOffset
            adsCumulativeDuration + adBreakEndTime
        } else {
            // With no ads, only the break offset is kept; zipping it with the empty ad list yields
            // no linear ads.
            listOf(StreamPosition(dab.timeOffset))
        }

        // zip stops at the shorter list, so the trailing break end time is dropped and each ad is
        // paired with its own start.
        val adMetadata = ads.zip(adOffsets)
        val adObjects = adMetadata.map { mapAd(it.first, it.second) }

        val adBreakId = dab.breakId
        // The break duration and offset come straight from the break fields, not from the sum of
        // the ad durations.
        val adBreakDuration = Duration(dab.duration)
        val adBreakOffset = StreamPosition(dab.timeOffset)

        return AdBreak(
            breakId = adBreakId,
            linearAds = adObjects,
            duration = adBreakDuration,
            timeOffset = adBreakOffset,
            type = mapAdBreakPosition(dab.position),
            position = breakPositionKey,
            events = mapAdBreakEvents(dab.events),
        )
    }

    /**
     * A pause ad carries only impressions and completes trackers, and its error list is always
     * empty.
     */
    fun mapSimpleAd(ad: DeserializedAd) = PauseAd(
        adId = ad.adId,
        adSourceMetadata = ad.fwParameters?.let { mapFreeWheelParameters(it) },
        creative = ad.creative,
        creativeId = ad.creativeId,
        events = PauseAd.PauseEvents(
            impressions = ad.events.impressions ?: emptyList(),
            completes = ad.events.completes ?: emptyList()
        ),
        error = emptyList(),
    )

    fun mapAdEvents(events: DeserializedAd.Events) =
        LinearEvents(
            impressions = events.impressions ?: emptyList(),
            firstQuartiles = events.firstQuartiles ?: emptyList(),
            midpoints = events.midpoints ?: emptyList(),
            thirdQuartiles = events.thirdQuartiles ?: emptyList(),
            completes = events.completes ?: emptyList(),
            clickTrackings = events.clickTrackings
        )

    private fun mapAdBreakPosition(position: DeserializedAdBreak.AdBreakPosition) =
        when (position) {
            DeserializedAdBreak.AdBreakPosition.PREROLL -> AdBreakType.PREROLL
            DeserializedAdBreak.AdBreakPosition.MIDROLL -> AdBreakType.MIDROLL
            DeserializedAdBreak.AdBreakPosition.POSTROLL -> AdBreakType.POSTROLL
            else -> AdBreakType.UNKNOWN
        }

    fun mapFreeWheelParameters(parameters: DeserializedAd.FreeWheelParameters) =
        AdSourceMetadata(
            adId = parameters.adId,
            campaignId = parameters.campaignId,
            creativeId = parameters.creativeId
        )

    /**
     * Pre-roll and post-roll breaks get fixed keys whatever their breakId is; every other
     * position, midroll included, uses the break id as its key.
     */
    private fun resolveBreakPositionKey(
        breakId: String,
        position: DeserializedAdBreak.AdBreakPosition,
    ): String = when (position) {
        DeserializedAdBreak.AdBreakPosition.PREROLL -> "pre"
        DeserializedAdBreak.AdBreakPosition.POSTROLL -> "post"
        else -> breakId
    }

    fun mapAdBreakEvents(events: DeserializedAdBreak.Events) =
        AdBreak.Events(
            impressions = events.impressions ?: emptyList(),
            complete = events.complete ?: emptyList(),
        )

    /**
     * Flattens the verification entries of every extension in their original order, skipping
     * extensions that have no wrapper verifications.
     */
    fun extractWrapperAdVerifications(adExtensions: List<DeserializedAdExtension>) =
        adExtensions
            .filter { ad -> ad.wrapperAdVerifications != null }
            .flatMap { ad ->
                val adVerifications = ad.wrapperAdVerifications!!
                adVerifications.flatMap { it.adVerifications }
            }

    // Keeps the last non-null resource and parameters of each vendor; vendors missing either are skipped
    fun mapAdVerifications(adVerifications: List<DeserializedAdExtension.AdVerification>): List<Verification> =
        adVerifications.mapNotNull { adVerification ->
            val state = AdVerificationState(adVerification.vendor)
            // Values are merged across entries. For example, an entry with only resource A
            // followed by an entry with only parameters P yields resource A with parameters P.
            adVerification.verifications.forEach { verification ->
                verification.javascriptResource?.let { state.javascriptResource = it }
                verification.verificationParameters?.let { state.verificationParameters = it }
            }
            if (state.javascriptResource != null && state.verificationParameters != null) {
                // The double-bang operators are covered by the check above; they are needed
                // because the mutable properties cannot be smart cast.
                Verification(state.vendorKey, state.javascriptResource!!, state.verificationParameters!!)
            } else {
                null
            }
        }

    /**
     * A mutable accumulator for one vendor. vendorKey becomes the vendor name of the resulting
     * Verification.
     */
    data class AdVerificationState(
        val vendorKey: String,
        var javascriptResource: String? = null,
        var verificationParameters: String? = null
    )

    /**
     * Only "innovid", "branelio" and "branelio_selector" yield a creative; any other name, or
     * null companions, gives null.
     */
    private fun mapCompanionCreative(companionName: String, companions: List<DeserializedAd.AdCompanion>?): CompanionCreative? =
        when (companionName) {
            "innovid" -> companions?.firstOrNull {
                // Only the first companion that is both tagged innovid and of type text/html is
                // used; a null creative on that companion gives null.
                it.apiFramework == "innovid" && it.mimeType == "text/html"
            }?.creative?.let { innovidCreative ->
                CompanionCreative.Innovid(innovidCreative)
            }
            "branelio",
            // Both 'branelio' and 'branelio_selector' are handled the same way
            "branelio_selector" -> {
                companions?.firstOrNull {
                    // Either tag matches, whichever name the ad itself used, so an ad naming
                    // branelio can pick a companion tagged branelio_selector.
                    it.apiFramework == "branelio" || it.apiFramework == "branelio_selector"
                }?.run {
                    // providerName is the matched companion's own apiFramework. If that or its
                    // creative is null, the run block returns null and no companion is produced.
                    CompanionCreative.BrightLine(
                        providerName = apiFramework ?: return@run null,
                        creative = creative ?: return@run null
                    )
                }
            }
            else -> null
        }
}
