/*
 * Saves a profile by writing the given profile ID, which may be null, straight to the cache
 * writer.
 */
package com.veltavo.plus.data.repositories

import com.veltavo.plus.data.cache.CacheWriter
import com.veltavo.plus.domain.repositories.ProfileRepository

class UserDetailsRepositoryImpl(
    private val userDetailsDataSource: CacheWriter
) : ProfileRepository {

    override suspend fun saveProfileId(profileId: String?) {
        userDetailsDataSource.write(profileId)
    }
}
