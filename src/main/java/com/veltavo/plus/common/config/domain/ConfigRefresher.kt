/*
 * Acts as a DebugDataCleaner whose clear step reloads config through the injected ConfigLoader.
 */
package com.veltavo.plus.common.config.domain

import com.veltavo.luna.presentation.debug.DebugDataCleaner
import com.veltavo.plus.config.domain.models.Config

class ConfigRefresher(
    private val configRepository: ConfigLoader,
) : DebugDataCleaner {
    override suspend fun clearDebugData() {
        // The fetch Result is discarded here.
        fetchConfig()
    }
    suspend fun fetchConfig(): Result<Config> {
        return configRepository.fetchConfig()
    }
}
