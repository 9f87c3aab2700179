/*
 * Sends one authentication event per call. It takes a new payload from payloadProvider, sets the
 * requested action, adds the affiliate id except on logout actions, copies the current screen path
 * and trail, and tracks the result with the flag set to true. The default provider always creates
 * a LOGOUT payload, so the setAction call is what gives the event its real action.
 */
package com.veltavo.plus.analytics.domain.usecases.account

import com.veltavo.android.events.payloads.AuthenticationPayload
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker

class DefaultAuthenticationEventUseCase(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val payloadProvider: () -> AuthenticationPayload = LogoutAuthenticationPayloadProvider
) : AuthenticationEventTracker {

    override fun trackAuthentication(actionType: AuthenticationPayload.ActionType) {
        val authenticationPayload = payloadProvider().apply {
            setAction(actionType)
            // Both LOGOUT and FORCED_LOGOUT skip the affiliate id. Every other action type gets
            // it.
            if (actionType != AuthenticationPayload.ActionType.LOGOUT &&
                actionType != AuthenticationPayload.ActionType.FORCED_LOGOUT
            ) {
                setAffiliateId(AFFILIATE_ID)
            }
            setScreenName(screenInfoRepository.getScreenEvent().screenPath)
            setScreenURI(screenInfoRepository.getScreenEvent().screenTrail)
        }
        analyticsRepository.trackEvent(authenticationPayload, true)
    }

    companion object {
        private const val AFFILIATE_ID = "Discovery Global Identity"
    }
}
