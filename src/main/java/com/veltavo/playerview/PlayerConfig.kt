/*
 * Value-type set of player options, each defaulting to unset, empty or false, so callers name only
 * the ones they need.
 */
package com.veltavo.playerview

import com.veltavo.player.cast.data.CastMediaMarker

data class PlayerConfig(
    val castConnectionMetadata: CastMediaMarker? = null,
    val preferredAudioLanguages: List<String> = emptyList(),
    val preferredCaptionsLanguages: List<String> = emptyList(),
    val preferredCaptionsKind: String? = null,
    val closedCaptionsEnabled: Boolean? = null,
    val partnerLogoUrl: String? = null,
    val isOfflinePlayback: Boolean = false,
    val resumeFromLivePosition: Boolean = false
)
