/*
 * Implements UserPermissionsCheckUseCase by forwarding checkPermission to the injected repository,
 * so what it checks depends solely on that repository.
 */
package com.veltavo.plus.siteselection.userpermissions.domain.usecases

import com.veltavo.plus.siteselection.userpermissions.domain.repositories.UserPermissionsRepository

public class IsUserPremiumUseCase(
    private val userRepository: UserPermissionsRepository
) : UserPermissionsCheckUseCase {
    override suspend fun checkPermission(): Result<Boolean> {
        return userRepository.checkPermission()
    }
}
