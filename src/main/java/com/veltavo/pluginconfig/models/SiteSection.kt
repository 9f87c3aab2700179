/*
 * Holds per-device strings; channel defaults to empty when omitted.
 */
package com.veltavo.pluginconfig.models

data class SiteSection(
    val channel: String = "",
    val phone: String,
    val tablet: String
)
