/*
 * Loads bootstrap info by delegating to the config repository's fetchBootstrap and returns its
 * Result without mapping it or handling failures.
 */
package com.veltavo.luna.domain.usecases.bootstrap

import com.veltavo.luna.core.models.domain.BootstrapInfo
import com.veltavo.luna.domain.repository.ConfigRepository

class GetBootstrapUseCase(
    private val bootstrapRepository: ConfigRepository
): BootstrapUseCase {
    override suspend fun loadBootstrap(): Result<BootstrapInfo> =
        bootstrapRepository.fetchBootstrap()
}
