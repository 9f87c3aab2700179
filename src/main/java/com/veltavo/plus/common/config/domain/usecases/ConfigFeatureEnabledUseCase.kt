/*
 * Implements ConfigEnabledUseCase as a non-suspending check that returns whatever the sync
 * repository's isReady reports.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.domain.repositories.ConfigSyncRepository

class ConfigFeatureEnabledUseCase(
    private val configFeatureRepository: ConfigSyncRepository,
): ConfigEnabledUseCase {

    override fun invoke(): Boolean {
        return configFeatureRepository.isReady()
    }
}
