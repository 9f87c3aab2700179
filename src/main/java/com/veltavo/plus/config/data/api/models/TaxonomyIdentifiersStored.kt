/*
 * Wraps a single jipChannelIdentifier string that may be null, so callers must handle null.
 */
package com.veltavo.plus.config.data.api.models

data class TaxonomyIdentifiersStored(
    val jipChannelIdentifier: String?
)
