/*
 * Pairs an advertising id with whether ad tracking is limited.
 */
package com.veltavo.plus.advertising.infrastructure.model

internal data class AdClientInfo(
    val advertisingId: String,
    val isLimitAdTrackingEnabled: Boolean
)
