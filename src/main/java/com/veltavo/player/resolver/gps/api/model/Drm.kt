/*
 * DRM state: an enabled flag, a token, expiry details and Scheme entries keyed by string.
 */
package com.veltavo.player.resolver.gps.api.model

data class Drm(
    val drmEnabled: Boolean,
    val drmToken: String,
    val expirationDate: String,
    val expirationReason: String,
    val schemes: Map<String, Scheme>
)
