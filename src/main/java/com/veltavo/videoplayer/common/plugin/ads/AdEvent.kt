/*
 * Ad lifecycle events; most pass an AdPayload2 to the private base field, which the two helpers
 * inspect.
 */
package com.veltavo.videoplayer.common.plugin.ads

sealed class AdEvent(
    private val data: AdPayload2? = null
) {
    object AdEmpty : AdEvent()
    data class PauseAdDataEvent(val creative: String) : AdEvent()
    object AdIdle : AdEvent()
    data class AdStart(
        val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdRollStart(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdRollEnd(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdResume(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdPause(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdComplete(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    data class AdClicked(
        private val data: AdPayload2 = AdPayload2.AdEventData.AdNone
    ) : AdEvent(data)
    /**
     * True only when the payload is AdDetails with skippable set; null, AdNone and AdBreakData
     * give false.
     */
    fun isSkippable(): Boolean = if(data is AdPayload2.AdEventData.AdDetails)
        data.skippable else false
    /**
     * Payload-bearing subclasses default to AdNone, which is non-null, so they always count; of
     * the three without a payload, only AdIdle counts.
     */
    fun hasData(): Boolean = data != null || this is AdIdle
}
