/*
 * Implements ShouldRefreshConfigUseCase by calling the sync repository's suspending sync and
 * returning its Boolean unchanged.
 */
package com.veltavo.plus.common.config.domain.usecases

import com.veltavo.plus.common.config.domain.repositories.ConfigSyncRepository

class ConfigFeatureEnabledSuspendUseCase(
    private val configFeatureRepository: ConfigSyncRepository,
    ): ShouldRefreshConfigUseCase {
    override suspend fun execute(): Boolean {
        return configFeatureRepository.sync()
    }
}
