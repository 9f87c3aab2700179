/*
 * Describes one manifest: its URL, CDN, format, availability window and retention policy; only
 * seekWindowDuration is nullable.
 */
package com.veltavo.player.resolver.gps.api.model

data class Manifest(
    val availStart: String,
    val availEnd: String,
    val bitstreamType: String,
    val cdn: String,
    val format: String,
    val mediaRetentionPolicy: String,
    val seekWindowDuration: String?,
    val url: String,
)
