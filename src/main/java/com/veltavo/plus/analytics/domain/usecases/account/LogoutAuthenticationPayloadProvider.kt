/*
 * Default factory that builds a new AuthenticationPayload with the LOGOUT action on every invoke.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AuthenticationPayload

internal object LogoutAuthenticationPayloadProvider : () -> AuthenticationPayload {

    override fun invoke() = AuthenticationPayload(AuthenticationPayload.ActionType.LOGOUT)
}
