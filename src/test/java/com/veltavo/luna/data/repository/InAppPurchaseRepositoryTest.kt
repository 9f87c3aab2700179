/*
 * Drives the repository against a remote source that fails every call with one shared exception
 * and records which price plan ids it was asked for, on dispatchers that all run on the calling
 * thread. The test checks three things: a profile request with no saved id fails with
 * NoSuchElementException without reaching the remote, a saved id is fetched and the remote's
 * failure comes back as is, and clearing the user stops further fetches.
 */
package com.veltavo.luna.data.repository

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.data.datasources.PricePlanDataSource
import com.veltavo.luna.data.datasources.RemoteDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InAppPurchaseRepositoryTest {
    private val asked = mutableListOf<String>()
    /**
     * Kept as one instance because assertEquals on exceptions compares identity, so only this
     * exact object passes.
     */
    private val offline = IllegalStateException("offline")

    private val remote = object : RemoteDataSource {
        override suspend fun fetchSummary(itemId: String): Result<Product> = Result.failure(offline)
        override suspend fun fetchDetails(pricePlanId: String): Result<PricePlan> {
            asked += pricePlanId
            return Result.failure(offline)
        }
    }

    private val dispatchers = object : CoroutineDispatchers {
        override fun getDefault() = Dispatchers.Unconfined
        override fun getIO() = Dispatchers.Unconfined
        override fun getMain() = Dispatchers.Unconfined
        override fun getSingleThreaded() = Dispatchers.Unconfined
    }

    @Test
    fun theSelectedPricePlanIsFetchedUntilItIsCleared() = runBlocking {
        val repository = InAppPurchaseRepository(PricePlanDataSource(), remote, dispatchers)
        assertTrue(repository.getUserProfile().exceptionOrNull() is NoSuchElementException)

        repository.saveUserId("annual")
        assertEquals(offline, repository.getUserProfile().exceptionOrNull())
        assertEquals(listOf("annual"), asked)

        repository.clearUser()
        assertTrue(repository.getUserProfile().exceptionOrNull() is NoSuchElementException)
        assertEquals(listOf("annual"), asked)
    }
}
