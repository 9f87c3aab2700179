/*
 * Forwards the launch realm to the client repository's saveClientState to fulfil
 * ClientStateUseCase; the class is visible only within its module.
 */
package com.veltavo.luna.domain.usecases.client

import com.veltavo.luna.LunaLauncher
import com.veltavo.luna.domain.repository.ClientRepository

internal class SaveClientBundleUseCase(private val argsRepository: ClientRepository) : ClientStateUseCase {
    override suspend fun sendClientState(realm: LunaLauncher.LaunchArgs.Realm) {
        argsRepository.saveClientState(realm)
    }
}
