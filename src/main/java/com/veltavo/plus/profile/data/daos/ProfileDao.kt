/*
 * Defines profile storage: suspend calls for one-shot reads and writes, Flow-based observers, and
 * a replaceProfiles method with a default body built from two of the abstract calls.
 */
package com.veltavo.plus.profile.data.daos

import com.veltavo.plus.profile.data.models.ProfileEntity
import kotlinx.coroutines.flow.Flow

public interface ProfileDao {
    public abstract fun observeProfiles(): Flow<ProfileEntity?>

    public abstract suspend fun getAllProfiles(): List<ProfileEntity>

    public abstract suspend fun insertProfiles(profiles: List<ProfileEntity>)

    public abstract fun observeHasProfiles(): Flow<Boolean?>

    public abstract suspend fun getActiveProfile(): ProfileEntity?

    public abstract suspend fun updateProfiles(profiles: List<ProfileEntity>)

    public abstract suspend fun deleteAll()

    public abstract suspend fun deleteProfileById(profileId: String)

    /**
     * Deletes every profile first and then passes the new list to updateProfiles, in that order;
     * because the method is open, implementations can override this default.
     */
    public open suspend fun replaceProfiles(profiles: List<ProfileEntity>) {
        deleteAll()
        updateProfiles(profiles)
    }

    public abstract suspend fun hasProfiles(): Boolean
}
