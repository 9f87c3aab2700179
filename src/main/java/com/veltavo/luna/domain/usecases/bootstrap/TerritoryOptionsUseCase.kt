/*
 * Fetches territory options by delegating to the bootstrap config repository's getBootstrap, and
 * exposes its Result through getBootstrapData without changing success or failure.
 */
package com.veltavo.luna.domain.usecases.bootstrap

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.luna.domain.repository.BootstrapConfigRepository

class TerritoryOptionsUseCase(
    private val territoryOptionsRepository: BootstrapConfigRepository
) : BootstrapDataUseCase {
    override suspend fun getBootstrapData(): Result<TerritoryOptions> =
        territoryOptionsRepository.getBootstrap()
}
