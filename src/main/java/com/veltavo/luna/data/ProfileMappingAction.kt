/*
 * Fetches all legacy profiles from SonicRepository, maps each one together with its image, and
 * passes the mapped list to syncProfiles with true. If fetchAllProfiles fails, the failure is held
 * in the Result and nothing is synced.
 */
package com.veltavo.luna.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

internal class ProfileMappingAction(
    private val scope: CoroutineScope,
    private val sonicRepository: SonicRepository
) : suspend (String) -> Unit {
    override suspend fun invoke(token: String) {
        val result = runCatching { sonicRepository.fetchAllProfiles() }.map { legacyProfiles ->
            legacyProfiles.map { legacyProfile ->
                // Each profile is persisted synchronously on the repository's context.
                runBlocking(sonicRepository.scope) {
                    sonicRepository.mapProfileWithImage(legacyProfile)
                }
            }
        }
        // Result.map does not catch, so an exception from mapProfileWithImage escapes invoke
        // instead of landing in result.
        if (result.isSuccess) {
            result.getOrThrow().let { profiles ->
                sonicRepository.syncProfiles(profiles, true)
            }
        }
    }
}
