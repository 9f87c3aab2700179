/*
 * Fetches the active profile from the profile API and converts it to the domain model.
 */
package com.veltavo.plus.profile.data.repository

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.domain.models.Profile
import com.veltavo.plus.business.profile.domain.repository.ProfileCacheRepository
import com.veltavo.plus.profile.data.mappers.ProfileMapper

class StoredProfileRepository(
    private val datasource: ProfileApi,
    private val profileStoredToProfileMapper: ProfileMapper
) : ProfileCacheRepository {

    /**
     * Result.map runs the mapper only on success, so a fetch failure passes through unchanged.
     */
    override suspend fun getActiveProfile(): Result<Profile> =
        datasource.fetchActiveProfile().map(profileStoredToProfileMapper::map)
}
