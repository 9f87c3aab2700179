/*
 * Takes a profile user repository at construction and declares no members.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.ProfileUserRepository

class ProfileSyncUseCase(
    profilesRepository: ProfileUserRepository
)
