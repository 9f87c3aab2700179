/*
 * Pairs a certificate URL with a license URL; both are required non-null strings.
 */
package com.veltavo.player.resolver.gps.api.model

data class Scheme(
    val certificateUrl: String,
    val licenseUrl: String,
)
