/*
 * Declared with a ProfileUserRepository constructor parameter and no properties or functions.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.ProfileUserRepository

class ProfilesListUseCase(
    profilesRepository: ProfileUserRepository
)
