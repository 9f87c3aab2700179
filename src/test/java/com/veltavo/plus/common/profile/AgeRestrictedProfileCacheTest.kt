package com.veltavo.plus.common.profile

import com.veltavo.plus.common.profile.data.cache.AgeRestrictedProfileCache
import com.veltavo.plus.infrastructure.persistence.DataStoreProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The age-restricted flag is kept in the app's DataStore preferences and counts as restricted until a choice is stored. */
@RunWith(RobolectricTestRunner::class)
class AgeRestrictedProfileCacheTest {
    private val provider = DataStoreProvider(RuntimeEnvironment.getApplication())

    @Test
    fun restrictedUntilAChoiceIsStoredThenKeepsTheChoice() = runBlocking {
        assertEquals(true, AgeRestrictedProfileCache(provider).isAgeRestricted())
        AgeRestrictedProfileCache(provider).setAgeRestricted(false)
        assertEquals(false, AgeRestrictedProfileCache(provider).isAgeRestricted())
        AgeRestrictedProfileCache(provider).setAgeRestricted(true)
        assertEquals(true, AgeRestrictedProfileCache(provider).isAgeRestricted())
    }
}
