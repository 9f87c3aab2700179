/*
 * Holds the current ad session in a StateFlow and applies update actions to it. dispatch moves to
 * the default dispatcher and picks a helper by the action's type. Each helper reads the current
 * value and returns a new ActiveSession whose AdSession differs in one field, copying the rest, or
 * starts from a fresh AdSession when the store is idle. The result is written back to the flow, so
 * collectors of state see the update. Every dispatch leaves an ActiveSession in the flow, since no
 * branch returns IdleSession.
 */
package com.veltavo.plus.adtech.state

import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.OneTrustMetadata
import com.veltavo.adtech.core.models.User
import com.veltavo.adtech.integrations.luna.SessionState as SessionState2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class AdStateStoreImpl(private val dispatcherProvider: CoroutineDispatchers) :
    AdTechStateStore<SessionState2, AdTechState> {

    /**
     * Starts as IdleSession; the first dispatch replaces it with an ActiveSession.
     */
    private val stateFlow = MutableStateFlow<SessionState2>(SessionState2.IdleSession)

    override suspend fun dispatch(action: AdTechState) {
        // The read-modify-write runs on the default dispatcher, and the caller suspends until the
        // new value is stored.
        withContext(dispatcherProvider.default) {
            // Each branch passes the action's payload to one helper. For example,
            // AdvertisingIdUpdate("abc") on an idle store yields
            // ActiveSession(AdSession(advertisingId = "abc")), with the other fields at their
            // defaults.
            val newState = when (action) {
                is AdTechState.AdvertisingIdUpdate -> setSessionId(action.advertisingId)
                is AdTechState.CollectionIdUpdate -> setRequestId(action.collectionId)
                is AdTechState.IsLoggedInUpdate -> setTrackingAllowed(action.isLoggedIn)
                is AdTechState.OneTrustMetadataUpdate -> setAdConfig(action.oneTrustMetadata)
                is AdTechState.SessionIdUpdate -> setUserAgent(action.sessionId ?: generateUuid())
                is AdTechState.LimitAdTrackingUpdate -> setPrivacyOptOut(action.limitAdTracking)
                is AdTechState.UserOptOutUpdate -> setAdsEnabled(action.userOptOut)
                is AdTechState.UserUpdate -> setPlaybackInfo(action.userUpdate)
                else -> ensureStateValue()
            }
            // StateFlow skips the emission when newState equals the current value, so an update
            // that changes nothing may not reach collectors.
            stateFlow.value = newState
        }
    }

    /**
     * Returns the same mutable flow instance, so callers can collect it and can also set its value
     * directly without going through dispatch.
     */
    override val state: MutableStateFlow<SessionState2>
        get() = stateFlow

    /**
     * Used for actions with no dedicated branch. An active session is kept unchanged, and an idle
     * store is promoted to an ActiveSession holding a default AdSession.
     */
    private fun ensureStateValue(): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession -> {
                stateFlow.value
            }
            SessionState2.IdleSession -> {
                SessionState2.ActiveSession(AdSession())
            }
        }
    }

    /**
     * Used when SessionIdUpdate carries a null id, so that action always stores a non-null
     * sessionId.
     */
    private fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Shared pattern for the setters below: when active, copy the current AdSession with one field
     * replaced; when idle, build a new AdSession with only that field set. This one writes
     * sessionId.
     */
    private fun setUserAgent(sessionId: String): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(sessionId = sessionId))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(sessionId = sessionId))
        }
    }

    /**
     * Writes advertisingId; a null argument clears it in an active session.
     */
    private fun setSessionId(sessionId: String?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(advertisingId = sessionId))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(advertisingId = sessionId))
        }
    }

    /**
     * Writes collectionId; a null argument clears it.
     */
    private fun setRequestId(requestId: String?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(collectionId = requestId))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(collectionId = requestId))
        }
    }

    /**
     * Writes oneTrustMetadata; a null argument clears it.
     */
    private fun setAdConfig(adConfig: OneTrustMetadata?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(oneTrustMetadata = adConfig))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(oneTrustMetadata = adConfig))
        }
    }

    /**
     * Writes isLoggedIn from the given flag.
     */
    private fun setTrackingAllowed(trackingAllowed: Boolean?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(isLoggedIn = trackingAllowed))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(isLoggedIn = trackingAllowed))
        }
    }

    /**
     * Writes limitAdTracking from the given flag.
     */
    private fun setPrivacyOptOut(privacyOptOut: Boolean?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(limitAdTracking = privacyOptOut))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(limitAdTracking = privacyOptOut))
        }
    }

    /**
     * Writes userOptOut from the given flag.
     */
    private fun setAdsEnabled(adsEnabled: Boolean?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(userOptOut = adsEnabled))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(userOptOut = adsEnabled))
        }
    }

    /**
     * Writes user; a null argument clears it.
     */
    private fun setPlaybackInfo(playbackInfo: User?): SessionState2 {
        return when (stateFlow.value) {
            is SessionState2.ActiveSession ->
                SessionState2.ActiveSession((stateFlow.value as SessionState2.ActiveSession).data.copy(user = playbackInfo))
            SessionState2.IdleSession ->
                SessionState2.ActiveSession(AdSession(user = playbackInfo))
        }
    }
}
