/*
 * Supplies the same metadata for ads and for content: only the optional content-type entry built
 * by KantarAttributeConfig, so the ad passed in plays no part in the result.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.NullSafeFormatter

class DefaultAttributeProvider(source: KantarAttributeConfig) : KantarMetadataProvider {
    private val config = source
    private val formatter = NullSafeFormatter
    private val attributes = source.contentTypeAttributes

    override fun getAdMetadata(ad: LinearAd): Map<String, Any> {
        return config.contentTypeAttributes
    }

    override fun getDefaultMetadata(): Map<String, Any> {
        return attributes
    }
}
