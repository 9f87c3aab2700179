package com.veltavo.tracks

import com.veltavo.player.cast.data.CastTrack

/**
 * Turns the tracks a cast receiver reports into the player's audio and caption tracks.
 */
class TrackHelper {

    /**
     * [CastTrack.EMPTY] (no track active on the receiver) has no media track.
     */
    fun toMediaTrack(track: CastTrack, type: MediaTrack2.TrackType): MediaTrack2? {
        if (track == CastTrack.EMPTY) return null
        return when (type) {
            MediaTrack2.TrackType.AUDIO -> MediaTrack2.AudioTrack(track.languageCode, track.languageName, track.hasAccessibilityFeatures)
            MediaTrack2.TrackType.CAPTION -> MediaTrack2.CaptionTrack(track.languageCode, track.languageName, track.hasAccessibilityFeatures)
        }
    }
}
