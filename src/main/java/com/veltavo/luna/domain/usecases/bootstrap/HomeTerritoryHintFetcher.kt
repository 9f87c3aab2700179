/*
 * Answers getDeviceId with the repository's session token, so the device id returned is that token
 * string.
 */
package com.veltavo.luna.domain.usecases.bootstrap

import com.veltavo.luna.domain.repository.HomeTerritoryHintRepository

class HomeTerritoryHintFetcher(private val homeTerritoryHintRepository: HomeTerritoryHintRepository) : DeviceIdUseCase {
    override suspend fun getDeviceId(): String = homeTerritoryHintRepository.getSessionToken()
}
