/*
 * Exchanges a refresh token for a new SToken through the current Sonic client, inside
 * runSuspendCatching.
 */
package com.veltavo.luna.data.network

import com.veltavo.luna.data.network.transformers.runSuspendCatching
import com.veltavo.luna.domain.usecases.login.errors.LoginError
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.model.SToken

internal class SonicTokenRepository(
    private val sonicClientProvider: SonicClientHolder,
) : TokenApi {

    override suspend fun fetchToken(refreshToken: String): Result<SToken> {
        return runSuspendCatching {
            sonicClientProvider
                .getClient()
                .refreshToken(refreshToken)
                .run {
                    // A response whose token is null or "" is treated as a login error and thrown
                    // inside the catching block.
                    if (token.isNullOrEmpty()) throw LoginError.INSTANCE
                    else this
                }
        }
    }
}
