/*
 * Checks DiscoveryEventManager batching, ordering and timer handling, using an HTTP service that
 * records each batch it is given. The manager is built with a queue limit of 2 and an hour between
 * timed batches, so within a test only the queue limit or an explicit flush sends anything. Two
 * tests swap in a disk cache that stores and returns nothing, so only events in the in-memory
 * queue are sent.
 */
package com.veltavo.android.events

import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IDiskCache
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.payloads.ClientAttributes
import com.veltavo.android.events.payloads.Consent
import com.veltavo.android.events.payloads.ConsentsPayload
import com.veltavo.android.events.payloads.ProductAttributes
import com.veltavo.android.events.reachability.ReachabilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimerTask

/** Events are batched per session and sent once the queue passes its limit, numbered in order. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryEventManagerTest {
    private val sent = mutableListOf<List<DiscoveryEvent>>()
    private val http = object : IHttpService {
        override fun onError(discoveryEventsException: DiscoveryEventsException) {}
        override fun sendData(list: List<DiscoveryEvent>, handler: IDiscoveryEventHandler, id: Long) {
            // Copies the list, so a recorded batch stays as it was sent even if the manager later
            // changes the list it passed.
            sent += list.toList()
        }
    }

    /**
     * The first and last arguments are null. The limit of 2 and the hour-long batch frequency keep
     * the timer from sending during a test.
     */
    private fun manager() = DiscoveryEventManager(
        null,
        EventManagerConfig().apply { eventsLimit = 2; batchFrequencyInSeconds = 3600 },
        ClientAttributes(
            ClientAttributes.ClientDevice("brand", "maker", "model", "1"), ClientAttributes.OperatingSystem(),
            ClientAttributes.ClientType.SETTOP, "client-1", false, ClientAttributes.ConnectionType.WIFI
        ),
        ProductAttributes(ProductAttributes.Product.values().first(), "app", "1.0", "ns"),
        http,
        null
    )

    private fun consent() = ConsentsPayload(ConsentsPayload.ActionType.SET, listOf(Consent("ads", true)))

    @Test
    fun aFullQueueIsSentAsOneBatchInSequence() {
        val events = manager()
        events.track(consent())
        events.track(consent())
        assertEquals(0, sent.size)

        // The third track pushes the queue past its limit of 2. The batch sent holds the first two
        // events, numbered 1 and 2 and sharing one session id.
        events.track(consent())
        assertEquals(1, sent.size)
        assertEquals(listOf(1L, 2L), sent[0].map { it.sequence })
        assertEquals(1, sent[0].map { it.sessionId }.distinct().size)
    }

    private val emptyDisk = object : IDiskCache {
        override fun getDatabaseFile(): java.io.File? = null
        override fun getData() = emptyList<DiscoveryEvent>()
        override fun purgeData() {}
        override fun saveData(discoveryEvent: DiscoveryEvent) {}
    }

    @Test
    fun aFlushSendsEventsInTheOrderOfTheirTimes() {
        val events = manager()
        events.diskCache = emptyDisk
        val later = "2024-01-01T00:00:01.000000000Z"
        val earlier = "2024-01-01T00:00:00.500000000Z"
        // The later event is queued first, and the two timestamps differ by half a second, so
        // flush must sort by timestamp to pass.
        events.eventsQueue.add(DiscoveryEvent().setTimestamp(later))
        events.eventsQueue.add(DiscoveryEvent().setTimestamp(earlier))
        events.flush()

        assertEquals(listOf(earlier, later), sent.single().map { it.timestamp })
    }

    @Test
    fun wifiComingBackLeavesOnlyOneFlushTimerRunning() {
        val events = manager()
        events.config.enableOfflineEvents = true
        events.diskCache = emptyDisk
        // The timer is read before the connection change so the test can check that the change
        // stopped it.
        val earlier = events.timer
        events.connectionChange(ReachabilityService.NetworkConnection.WIFI)
        // The timer from before is stopped: it takes no more sends, only the new one runs.
        assertThrows(IllegalStateException::class.java) { earlier.schedule(object : TimerTask() { override fun run() {} }, 0L) }
    }
}
