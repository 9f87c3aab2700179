/*
 * Serializable soft-update state: a local frequency, the last skipped interval and a nullable
 * version.
 */
package com.veltavo.plus.softupdate.models

import kotlinx.serialization.Serializable

@Serializable
data class SoftUpdateInfo(
    val softUpdateFrequencyLocal: Int,
    val lastSkippedInterval: Long,
    val lastSoftUpdateVersion: String?
)
