/*
 * Implements UserPermissionsUseCase by forwarding checkPermission to the injected repository and
 * returning its Result as is, with no logic of its own.
 */
package com.veltavo.plus.siteselection.userpermissions.domain.usecases

import com.veltavo.plus.siteselection.userpermissions.domain.repositories.UserPermissionsRepository

public class IsUserAuthorizedUseCase(
    private val userRepository: UserPermissionsRepository
) : UserPermissionsUseCase {
    override suspend fun checkPermission(): Result<Boolean> {
        return userRepository.checkPermission()
    }
}
