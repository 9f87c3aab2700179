/*
 * Repository that forwards token updates and user observation unchanged to the injected network
 * source, adding no caching, mapping or error handling of its own.
 */
package com.veltavo.plus.common.auth.data.repositories

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.plus.common.auth.data.network.AuthNetworkSource
import kotlinx.coroutines.flow.Flow

class AuthRepositoryImpl(private val authenticationNetworkDataSource: AuthNetworkSource) : AuthRepository {
    override suspend fun updateToken(token: String) = authenticationNetworkDataSource.updateToken(token)
    override fun observeUser(): Flow<Switch2> = authenticationNetworkDataSource.observeUser()
}
