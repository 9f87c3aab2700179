/*
 * Exposes the PIP availability check to callers and returns the repository's Result unchanged.
 */
package com.veltavo.plus.pip.domain.main

import com.veltavo.plus.pip.data.api.PipAvailabilityApi

class PipEnabledUseCase(private val pipConfigRepository: PipAvailabilityApi) {

    suspend fun isPipEnabled() = pipConfigRepository.checkPipAvailability()
}
