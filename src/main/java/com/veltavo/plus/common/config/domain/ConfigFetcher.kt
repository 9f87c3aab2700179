/*
 * Wraps a ConfigLoader and passes its fetchConfig Result straight back to callers.
 */
package com.veltavo.plus.common.config.domain

import com.veltavo.plus.config.domain.models.Config

class ConfigFetcher(
    private val configRepository: ConfigLoader,
) {
    suspend fun clearDebugData(): Result<Config> {
        return configRepository.fetchConfig()
    }
}
