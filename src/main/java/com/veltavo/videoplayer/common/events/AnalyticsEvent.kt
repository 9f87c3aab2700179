/*
 * Lists analytics event kinds as singletons without payload, covering playback, ads, bitrate,
 * quality, track, caption and audio changes, and view start and end. Because the class is sealed,
 * a when over it can be exhaustive without an else branch.
 */
package com.veltavo.videoplayer.common.events

sealed class AnalyticsEvent {
    object VideoStart : AnalyticsEvent()
    object VideoPause : AnalyticsEvent()
    object VideoSeek : AnalyticsEvent()
    object VideoBuffer : AnalyticsEvent()
    object VideoStop : AnalyticsEvent()
    object VideoResume : AnalyticsEvent()
    object AdStart : AnalyticsEvent()
    object AdEnd : AnalyticsEvent()
    object AdSkip : AnalyticsEvent()
    object BitrateChange : AnalyticsEvent()
    object QualityChange : AnalyticsEvent()
    object TrackChange : AnalyticsEvent()
    object CaptionChange :  AnalyticsEvent()
    object AudioChange : AnalyticsEvent()
    object ViewStart : AnalyticsEvent()
    object ViewEnd : AnalyticsEvent()
}
