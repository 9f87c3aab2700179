/*
 * Pairs a selected media track with a flag saying whether it is enabled.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.tracks.MediaTrack2 as MediaTrack

data class SelectedTrack(val track: MediaTrack, val enabled: Boolean)
