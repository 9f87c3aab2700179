/*
 * Class whose constructor takes a ProfileUserRepository; it has no body or members.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.ProfileUserRepository

class ProfileUpdateUseCase(
    profilesRepository: ProfileUserRepository
)
