/*
 * Store configuration built from an SConfig. Only configJson is kept as a property; the other
 * constructor arguments are accepted but not stored.
 */
package com.veltavo.luna.core.models.domain

import com.veltavo.sonicclient.model.SConfig

class StoreConfig(
    alias: String?,
    val configJson: String,
    name: String?,
    published: String?,
    revision: Int?,
    state: String?
) {
    companion object Factory {
        /**
         * A null SConfig.config becomes an empty configJson.
         */
        fun create(sConfig: SConfig): StoreConfig {
            return StoreConfig(
                alias = sConfig.alias,
                configJson = sConfig.config.orEmpty(),
                name = sConfig.name,
                published = sConfig.published,
                revision = sConfig.revision,
                state = sConfig.state
            )
        }
    }
}
