/*
 * Forwards the launch brand to the client repository's saveClientEvent to fulfil
 * ClientEventUseCase; the class is visible only within its module.
 */
package com.veltavo.luna.domain.usecases.client

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.domain.repository.ClientRepository

internal class SaveClientArgsUseCase(private val argsRepository: ClientRepository) : ClientEventUseCase {
    override suspend fun sendClientEvent(brand: LunaLauncher.LaunchArgs.Brand) {
        argsRepository.saveClientEvent(brand)
    }
}
