/*
 * Converts between MediaTrack2 and TrackViewModel in both directions.
 */
package com.veltavo.playerview.tracks

import com.veltavo.tracks.MediaTrack2 as MediaTrack

fun TrackViewModel.toTrackSelection(type: MediaTrack.TrackType) = when (type) {
    MediaTrack.TrackType.AUDIO -> MediaTrack.AudioTrack(id, label, hasAccessibilityFeatures)
    MediaTrack.TrackType.CAPTION -> MediaTrack.CaptionTrack(id, label, hasAccessibilityFeatures)
}

/**
 * The track's languageCode becomes the view model id, and its title becomes the label.
 */
fun MediaTrack.toTrackViewModel() = TrackViewModel(languageCode, title, hasAccessibilityFeatures)
