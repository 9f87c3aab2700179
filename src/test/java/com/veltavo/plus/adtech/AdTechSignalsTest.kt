/*
 * Checks how ad-tech signals build the ad session, and when consent data is produced.
 * AdStateStoreImpl starts idle; each dispatched update fills the same active session and keeps the
 * fields set earlier. IabConsentMapper reads its IAB string from the ConsentSource it is given and
 * combines it with per-category statuses. An empty string yields null, while a stored string
 * yields metadata flags taken from the statuses.
 */
package com.veltavo.plus.adtech

import com.veltavo.adtech.integrations.luna.SessionState
import com.veltavo.plus.adtech.state.AdStateStoreImpl
import com.veltavo.plus.adtech.state.AdTechState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.legacy.consent.CategoryConsentStatus
import com.veltavo.plus.legacy.consent.ConsentCategory
import com.veltavo.plus.legacy.consent.ConsentStatus
import com.veltavo.plus.legacy.consent.data.ConsentSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AdTechSignalsTest {
    /**
     * All four dispatchers are Unconfined, so a dispatch takes effect before it returns; the test
     * reads state.value straight after each dispatch without waiting.
     */
    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }

    @Test
    fun signalsFillOneAdSessionAndLaterSignalsKeepTheEarlierOnes() = runBlocking {
        val store = AdStateStoreImpl(dispatchers)
        assertEquals(SessionState.IdleSession, store.state.value)

        store.dispatch(AdTechState.AdvertisingIdUpdate("ad-1"))
        store.dispatch(AdTechState.IsLoggedInUpdate(true))
        // A null session id still leaves the session with a non-blank id, as the assertion below
        // requires.
        store.dispatch(AdTechState.SessionIdUpdate(null))

        // The cast throws if the three updates did not turn the state into an ActiveSession.
        val session = (store.state.value as SessionState.ActiveSession).data
        assertEquals("ad-1", session.advertisingId)
        assertEquals(true, session.isLoggedIn)
        assertTrue(session.sessionId.isNotBlank())
    }

    @Test
    fun consentReachesAdTechOnlyOnceAnIabStringIsStored() {
        val statuses = listOf(
            CategoryConsentStatus(ConsentCategory.ESSENTIAL, ConsentStatus.GIVEN),
            CategoryConsentStatus(ConsentCategory.ADVERTISING, ConsentStatus.NOT_GIVEN),
        )
        // With an empty IAB string the result is null, whatever the category statuses.
        assertNull(IabConsentMapper(ConsentSource { "" }).buildMetaData(statuses))

        val metadata = IabConsentMapper(ConsentSource { "1YNN" }).buildMetaData(statuses)!!
        assertTrue(metadata.essential)
        // ADVERTISING is NOT_GIVEN, so false. Social media has no status in the list and also
        // comes out false.
        assertEquals(false, metadata.advertising)
        assertEquals(false, metadata.socialMedia)
        assertEquals("1YNN", metadata.iabString)
    }
}
