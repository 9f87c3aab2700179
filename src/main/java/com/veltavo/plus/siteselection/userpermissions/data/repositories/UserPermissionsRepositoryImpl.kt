/*
 * Decides whether the current user passes a permission check by loading their profile and the
 * resolved home territory on the IO dispatcher. It then hands both to the handle matcher and
 * returns its Result unchanged.
 */
package com.veltavo.plus.siteselection.userpermissions.data.repositories

import com.veltavo.plus.common.user.data.luna.LunaUserDataSource
import com.veltavo.plus.hometerritory.data.mediators.HomeTerritoryMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.siteselection.userpermissions.data.repositories.mappers.UserHandleMatcher
import com.veltavo.plus.siteselection.userpermissions.domain.repositories.UserPermissionsRepository
import kotlinx.coroutines.withContext

class UserPermissionsRepositoryImpl(
    private val userDataSource: LunaUserDataSource,
    private val homeTerritoryHintMediator: HomeTerritoryMediator,
    private val userToSignUpPurchaseAllowedMapper: UserHandleMatcher,
    private val dispatcherProvider: CoroutineDispatchers
) : UserPermissionsRepository {
    /**
     * Kotlin evaluates arguments left to right, so the profile is fetched before the territory is
     * resolved. An exception from either call leaves withContext as a thrown error, not as a
     * failed Result.
     */
    override suspend fun checkPermission(): Result<Boolean> = withContext(dispatcherProvider.io) {
        userToSignUpPurchaseAllowedMapper.matchesHandle(
            userDataSource.fetchUserProfile(),
            homeTerritoryHintMediator.resolveTerritory()
        )
    }
}
