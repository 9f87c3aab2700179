package com.veltavo.plus.downloads.downloader.domain.models

import java.time.LocalDateTime

/**
 * Class representing the expiry info for an asset's license.
 */
data class DrmStatus(
    /**
     * The date and time when the license expires.
     */
    val expiringOn: LocalDateTime,
    /**
     * The duration (in seconds) of the content playable for this license.
     */
    val licenseContentDurationSec: Long,
    /**
     * The number of seconds the license is valid for.
     */
    val licencePlaybackDurationSec: Long,
    /**
     * Whether the license expiry date is final.
     */
    val licenceExpiryDateFinal: Boolean
)
