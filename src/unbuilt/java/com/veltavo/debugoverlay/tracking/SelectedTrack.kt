package com.veltavo.debugoverlay.tracking

import com.veltavo.tracks.MediaTrack

/**
 * Pairs a caption track with whether captions are switched on.
 */
data class SelectedTrack(val track: MediaTrack, val enabled: Boolean)
