/*
 * Describes one request setting keyed by a type string. Each predicate compares that string
 * exactly with a fixed literal, so matching is case-sensitive and at most one predicate holds.
 */
package com.veltavo.pluginconfig.models

data class RequestParameter(
    val type: String,
    val duration: Double,
    val fallbackId: String,
    val siteSections: List<SiteSection>
) {
    companion object {
        private const val VOD = "vod"
        private const val LIVE = "live"
        private const val SIMULCAST = "live-channels"
    }

    fun isVod(): Boolean = type == VOD
    fun isSimulcast(): Boolean = type == SIMULCAST
    fun isLive(): Boolean = type == LIVE
}
