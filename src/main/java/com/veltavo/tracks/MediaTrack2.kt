/*
 * Describes a selectable audio or caption track by language code, title and accessibility flag. As
 * data classes, two tracks with equal fields are equal, which is what lets selectTrack skip a
 * selection that is already current.
 */
package com.veltavo.tracks

sealed class MediaTrack2(type: TrackType) {
    abstract val hasAccessibilityFeatures: Boolean
    abstract val languageCode: String
    abstract val title: String

    data class AudioTrack(
        override val languageCode: String,
        override val title: String,
        override val hasAccessibilityFeatures: Boolean
    ) : MediaTrack2(TrackType.AUDIO)

    data class CaptionTrack(
        override val languageCode: String,
        override val title: String,
        override val hasAccessibilityFeatures: Boolean
    ) : MediaTrack2(TrackType.CAPTION)

    enum class TrackType {
        AUDIO, CAPTION
    }
}
