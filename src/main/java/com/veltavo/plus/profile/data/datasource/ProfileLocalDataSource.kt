/*
 * Implements ProfileApi over a local DAO, converting between stored models and database entities
 * with injected mappers. Each suspend method wraps its DAO calls in try/catch and returns a
 * Result, turning any thrown Exception into a ProfileException through the error mapper. Reads
 * check consistency before mapping: a full list must hold exactly one current profile, and an
 * active profile needs both the has-profiles flag and a non-null row. The observing method
 * combines two DAO flows and reports the same rules as thrown exceptions instead of Results.
 */
package com.veltavo.plus.profile.data.datasource

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.models.ProfileException
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.profile.data.daos.ProfileDao
import com.veltavo.plus.profile.data.models.ProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * Data source which interacts, if needed, with the On Device Database ([ProfileDao]) with
 * respect to profile entity ([ProfileEntity]).
 */
internal class ProfileLocalDataSource(
    private val profileDao: ProfileDao,
    private val profileEntityToProfileMapper: Mapper<ProfileEntity, ProfileStored>,
    private val profileToProfileEntityMapper: Mapper<ProfileStored, ProfileEntity>,
    private val profileErrorMapper: Mapper<Throwable, ProfileException>,
) : ProfileApi {

    override suspend fun updateProfiles(profiles: List<ProfileStored>): Result<Unit> {
        // Only Exception subclasses are caught and mapped; other Throwables, such as Errors, reach
        // the caller unchanged.
        return try {
            Result.success(
                profileDao.insertProfiles(profiles.map(profileToProfileEntityMapper::map)),
            )
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override suspend fun fetchProfiles(): Result<List<ProfileStored>> {
        return try {
            val result = profileDao.getAllProfiles()

            when {
                // An empty table fails first with ProfileNotFound. Otherwise exactly one row must
                // be current, so two current rows or none both give ProfileLimitReached.
                result.isEmpty() -> Result.failure(ProfileException.ProfileNotFound)
                result.count { it.isCurrent } != 1 -> Result.failure(ProfileException.ProfileLimitReached)
                else -> Result
                    .success(result.map(profileEntityToProfileMapper::map))
            }
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override suspend fun fetchActiveProfile(): Result<ProfileStored> {
        return try {
            // Both DAO reads run before the check, so a failure in either one goes to the catch.
            // Success needs the flag to be true and the active row to be non-null; anything else
            // reports ProfileLimitReached.
            val result = profileDao.hasProfiles()
            val activeProfile = profileDao.getActiveProfile()

            when {
                result && activeProfile != null -> Result
                    .success(profileEntityToProfileMapper.map(activeProfile))
                else -> Result.failure(ProfileException.ProfileLimitReached)
            }
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override suspend fun clearProfiles(): Result<Unit> {
        return try {
            Result.success(
                profileDao.deleteAll(),
            )
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override suspend fun selectProfile(profileId: String): Result<Unit> {
        return try {
            val result = profileDao.getAllProfiles()
            when {
                // An id that matches none of the stored rows fails with GenericFailure, and the
                // DAO delete is never called.
                result.none { it.profileId == profileId } -> Result.failure(ProfileException.GenericFailure)
                else -> Result.success(
                    profileDao.deleteProfileById(profileId),
                )
            }
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override suspend fun saveProfiles(profiles: List<ProfileStored>): Result<Unit> {
        return try {
            Result.success(
                profileDao.updateProfiles(profiles.map(profileToProfileEntityMapper::map)),
            )
        } catch (e: Exception) {
            Result.failure(profileErrorMapper.map(e))
        }
    }

    override fun observeProfiles(): Flow<ProfileStored> {
        // combine waits until both DAO flows have emitted, then runs again on each emission from
        // either one, using the latest value of each. A null or false flag, or a null row, throws
        // ProfileLimitReached. The catch below rethrows a ProfileException unchanged and maps any
        // other error, and the flow ends in both cases.
        return profileDao.observeProfiles()
            .combine(profileDao.observeHasProfiles()) { profile, hasActiveProfile ->
                when {
                    hasActiveProfile != true || profile == null -> throw ProfileException.ProfileLimitReached
                    else -> profileEntityToProfileMapper.map(profile)
                }
            }
            .catch { exception ->
                when (exception) {
                    is ProfileException -> throw exception
                    else -> throw profileErrorMapper.map(exception)
                }
            }
    }
}
