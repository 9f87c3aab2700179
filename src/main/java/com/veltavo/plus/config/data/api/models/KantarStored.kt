/*
 * Wraps one nullable site entry, so a configuration without site data is still representable.
 */
package com.veltavo.plus.config.data.api.models

data class KantarStored(
    val site: SiteStored?,
)
