/*
 * All four fields default to null, so any subset may be set.
 */
package com.veltavo.player.resolver.gps.api.model

data class PlaybackResourcesResponse(
    val drm: Drm? = null,
    val manifest: Manifest? = null,
    val errors: List<Error>? = null,
    val exception: Throwable? = null,
)
