/*
 * Fetches the territory options by delegating straight to the repository, returning its Result
 * unchanged so the caller handles any failure.
 */
package com.veltavo.plus.territorypicker.domain.usecases

import com.veltavo.luna.core.models.domain.TerritoryOptions
import com.veltavo.plus.territorypicker.domain.repositories.TerritoryRepository

class GetTerritoryOptionsUseCaseImpl(private val repository: TerritoryRepository) : GetCurrentTerritoryUseCase {
    override suspend fun execute() : Result<TerritoryOptions> {
        return repository.fetchTerritory()
    }
}
