/*
 * Stores a chosen territory code by handing it unchanged to the repository's save call, returning
 * nothing.
 */
package com.veltavo.plus.territorypicker.domain.usecases

import com.veltavo.plus.territorypicker.domain.repositories.TerritoryRepository

class SaveTerritoryUseCaseImpl(private val repository: TerritoryRepository) : SetTerritoryUseCase {
    override suspend fun execute(territoryCode: String) {
        repository.saveTerritory(territoryCode)
    }
}
