/*
 * Exposes an ad id and optional source metadata; every metadata field defaults to null, so callers
 * set only the ones they know.
 */
package com.veltavo.adtech.core.models.ads

interface AdSourceProvider {
    val adId: String?
    val metadata: AdSourceMetadata?

    data class AdSourceMetadata(
        val adId: String? = null,
        val campaignId: String? = null,
        val creativeId: String? = null,
        val advertiserId: String? = null,
        val creativeName: String? = null,
        val copyCode: String? = null,
        val adSystem: String? = null,
        val adSource: String? = null
    )
}
