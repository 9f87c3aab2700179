/*
 * Takes a profile user repository at construction and declares only an empty companion object.
 */
package com.veltavo.plus.domain.usecases

import com.veltavo.plus.data.repositories.ProfileUserRepository

class ProfileLookupUseCase(
    profilesRepository: ProfileUserRepository
) {
    companion object
}
