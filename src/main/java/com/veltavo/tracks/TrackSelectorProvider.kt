package com.veltavo.tracks

import android.content.Context
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Builds the track selector the player and the track controllers share.
 */
class TrackSelectorProvider private constructor() {

    fun create(context: Context): DefaultTrackSelector = DefaultTrackSelector(context)

    companion object {
        val instance = TrackSelectorProvider()
    }
}
