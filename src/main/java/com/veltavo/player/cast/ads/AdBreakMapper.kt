/*
 * Maps a Cast ad break's start position and duration into AdBreak.
 */
package com.veltavo.player.cast.ads

import com.google.android.gms.cast.AdBreakInfo

fun AdBreakInfo.toAdBreak() =
    AdBreak(
        playbackPositionInMs,
        durationInMs
    )
