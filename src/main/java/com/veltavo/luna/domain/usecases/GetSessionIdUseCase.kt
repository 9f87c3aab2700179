/*
 * Reads the current Sonic session id from the repository synchronously.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository

class GetSessionIdUseCase(
    private val sonicRepository: SonicRepository
) {
    fun getSessionId(): String = sonicRepository.getSonicSessionId()
}
