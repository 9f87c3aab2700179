/*
 * Adapts the login feature as the auth network source: tokens go to its Google OAuth login, and
 * its RxJava 2 login-state stream becomes a Flow.
 */
package com.veltavo.plus.common.auth.data.network

import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.features.LoginFeature
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class AuthFeatureDataSource(val authFeature: LoginFeature) : AuthNetworkSource {
    override suspend fun updateToken(token: String) = authFeature.loginWithGoogleOAuthToken(token)
    override fun observeUser(): Flow<Switch2> = authFeature.observeUserLoginState().asFlow()
}
