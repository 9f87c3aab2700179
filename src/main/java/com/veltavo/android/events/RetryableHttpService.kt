/*
 * Sends a batch of events through an IHttpService and resends it after recoverable failures,
 * waiting an exponentially growing delay each time. run stores the batch, resets the shared retry
 * counter and sends it with handler attached. Each error reaches handler, which either sleeps,
 * increments the counter and resends the stored batch, or passes a final exception to
 * httpService.onError.
 */
package com.veltavo.android.events

import com.veltavo.android.events.exceptions.DiscoveryEventsException
import com.veltavo.android.events.exceptions.MaxDelayException
import com.veltavo.android.events.exceptions.MaxRetriesException
import com.veltavo.android.events.exceptions.RecoverableException
import com.veltavo.android.events.exceptions.UnrecoverableException
import com.veltavo.android.events.interfaces.IDiscoveryEventHandler
import com.veltavo.android.events.interfaces.IHttpService
import com.veltavo.android.events.interfaces.IRetryableHttpService
import timber.log.Timber
import java.util.Calendar
import java.util.concurrent.ThreadLocalRandom

/**
 * An {@link IRetryableHttpService} that composes {@link IHttpService} and adds retry ability
 */
class RetryableHttpService(
    private val httpService: IHttpService
) : IRetryableHttpService {

    private var sendList: List<DiscoveryEvent>? = null

    /**
     * Captured once, when the service is created. Every send, including later batches, passes this
     * same timestamp.
     */
    private val firstSendTime = Calendar.getInstance().timeInMillis

    var MAX_RETRIES = 5

    //1 sec
    var DELAY_IN_MS = 1000

    //5 sec
    var MAX_DELAY_IN_MS = 5000

    /**
     * A single-element array holds the count that the handler increments across retries; it is
     * reset when a new batch is run.
     */
    val retryCount = intArrayOf(0)

    var hasJitter = true

    /**
     * A null or empty list does nothing, so the previous batch and retry count stay as they were.
     */
    override fun run(sendList: List<DiscoveryEvent>?) {
        if (sendList != null && sendList.isNotEmpty()) {
            this.sendList = sendList
            retryCount[0] = 0
            httpService.sendData(sendList, handler, firstSendTime)
        }
    }

    var handler: IDiscoveryEventHandler = object : IDiscoveryEventHandler {

        override fun onSuccess(time: Long) {
            Timber.i("DiscoveryEventManager onSuccess events sent!")
        }

        override fun onError(exception: DiscoveryEventsException) {
            // nextInt's upper bound is exclusive, so jitter is 0, 500 or 1000 ms.
            val jitter = if (hasJitter) ThreadLocalRandom.current().nextInt(0, 3) * 500 else 0
            if (exception is RecoverableException) {
                if (retryCount[0] == MAX_RETRIES) {
                    httpService.onError(MaxRetriesException(exception))
                } else {
                    try {
                        // With the defaults and no jitter, retry counts 0, 1 and 2 give 1000, 2000
                        // and 4000 ms. At count 3 the delay is 8000 ms, which is not below
                        // MAX_DELAY_IN_MS, so the delay limit can end retrying before MAX_RETRIES
                        // is reached.
                        val delay = (DELAY_IN_MS * (1 shl retryCount[0])) + jitter
                        if (delay < MAX_DELAY_IN_MS) {
                            // Blocks whichever thread called onError. An interrupted sleep or a
                            // failing resend is caught below and wrapped as
                            // UnrecoverableException.
                            Thread.sleep(delay.toLong())
                            // The counter is incremented before resending, so the next onError
                            // computes the doubled delay.
                            retryCount[0]++
                            httpService.sendData(sendList, this, firstSendTime)
                        } else {
                            httpService.onError(MaxDelayException(exception))
                        }
                    } catch (e: Exception) {
                        httpService.onError(UnrecoverableException(e))
                    }
                }
            } else {
                // Any error that is not recoverable is forwarded unchanged, with no retry.
                httpService.onError(exception)
            }
        }
    }
}
