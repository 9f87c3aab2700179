/*
 * Fetches the default content restriction level from the Sonic repository, suspending until it
 * arrives, and converts it to the profile domain level with the mapper.
 */
package com.veltavo.luna.domain.usecases

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.contentRestrictionMapper
import com.veltavo.plus.business.profile.domain.models.ContentRestrictionLevel

class GetProfileUseCase(
    private val sonicRepository: SonicRepository
) {
    suspend fun fetchProfile(): ContentRestrictionLevel =
        contentRestrictionMapper(sonicRepository.fetchDefaultContentRestrictionLevel())
}
