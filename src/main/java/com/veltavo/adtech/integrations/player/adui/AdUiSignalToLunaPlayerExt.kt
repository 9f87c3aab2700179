/*
 * Translates ad UI signaling output events into player AdEvent objects. mapAdUiSignal picks the
 * event kind for each subtype, while the two extension properties build the payloads: break-level
 * events get an AdBreakData from the event's adBreak, and ad-level events get AdDetails combining
 * break and ad fields. The class holds no state, so one instance can serve any number of events.
 */
package com.veltavo.adtech.integrations.player.adui

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.modules.aduisignaling.AdUiSignalingModuleOutputEvent
import com.veltavo.adtech.core.modules.events.AdBreakAware
import com.veltavo.adtech.core.modules.events.AdPlaybackEvent
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.AdPayload2 as AdPayload

class AdUiSignalToLunaPlayerExt {

    /**
     * The payload holds the ad count, the break duration in ms, and timeOffset minus duration in
     * ms; for example, an offset of 90 s and a duration of 30 s give 60000.
     */
    val AdBreakAware.adBreakDataMapper: AdPayload.AdEventData.AdBreakData
        get() {
            return AdPayload.AdEventData.AdBreakData(
                adBreak.linearAds.size,
                adBreak.duration.milliseconds,
                adBreak.timeOffset.minus(adBreak.duration).toMilliseconds()
            )
        }

    /**
     * adBreakTimeOffset uses the same timeOffset minus duration arithmetic as adBreakDataMapper,
     * while adBreakStartTimeMillis passes timeOffset unchanged; partner and companion are null
     * when ad.adCompanion is null, and the arguments are positional, so their order must match the
     * AdDetails constructor.
     */
    val AdPlaybackEvent.adDataMapper: AdPayload.AdEventData.AdDetails
        get() {
            val adCount = adBreak.linearAds.size
            val adBreakDurationMillis = adBreak.duration.milliseconds
            val adIndex = adIndex
            val adDuration = ad.duration.milliseconds
            val adClickThroughUrl = ad.clickThroughUrl
            val adBreakTimeOffset =
                adBreak.timeOffset.minus(adBreak.duration).toMilliseconds()
            val isAdAvailable = isAdAvailable
            val adPartner = ad.adCompanion?.providerName
            val adCompanion = ad.adCompanion?.creative
            val adBreakStartTimeMillis = adBreak.timeOffset.toMilliseconds()
            val adDurationMillis = ad.getAdDuration()
            return AdPayload.AdEventData.AdDetails(
                adCount,
                adBreakDurationMillis,
                adIndex,
                adDuration,
                adClickThroughUrl,
                adBreakTimeOffset,
                isAdAvailable,
                adPartner,
                adCompanion,
                adBreakStartTimeMillis,
                adDurationMillis
            )
        }

    /**
     * Returns the ad's timeOffset less its duration plus Duration(5), converted to milliseconds.
     */
    private fun LinearAd.getAdDuration(): Long {
        return timeOffset.minus(duration).plus(Duration(5)).toMilliseconds()
    }

    fun mapAdUiSignal(adUiSignal: AdUiSignalingModuleOutputEvent): AdEvent {
        // The when has no else branch, so a new subtype of AdUiSignalingModuleOutputEvent will not
        // compile until it is mapped here.
        return when (adUiSignal) {
            is AdUiSignalingModuleOutputEvent.AdBreakStarted -> AdEvent.AdRollStart(adUiSignal.adBreakDataMapper)
            is AdUiSignalingModuleOutputEvent.AdBreakEnded -> AdEvent.AdRollEnd(adUiSignal.adBreakDataMapper)
            is AdUiSignalingModuleOutputEvent.AdStarted -> AdEvent.AdStart(adUiSignal.adDataMapper)
            is AdUiSignalingModuleOutputEvent.AdEnded -> AdEvent.AdComplete(adUiSignal.adDataMapper)
            is AdUiSignalingModuleOutputEvent.Completed -> AdEvent.AdPause(AdPayload.AdEventData.AdNone)
            is AdUiSignalingModuleOutputEvent.Paused -> AdEvent.AdResume(AdPayload.AdEventData.AdNone)
            is AdUiSignalingModuleOutputEvent.Error -> AdEvent.AdIdle
            is AdUiSignalingModuleOutputEvent.Idle -> AdEvent.AdEmpty
        }
    }
}
