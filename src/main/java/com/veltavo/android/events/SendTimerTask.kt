/*
 * A timer task that, on each run, hands the queue's current list to the retryable service, which
 * ignores a null or empty list.
 */
package com.veltavo.android.events

import com.veltavo.android.events.interfaces.IRetryableHttpService
import java.util.TimerTask

internal class SendTimerTask(httpService: RetryableHttpService, var queue: DiscoveryEventsQueue) :
    TimerTask() {
    internal val retryableHttpService: IRetryableHttpService = httpService

    override fun cancel(): Boolean {
        return super.cancel()
    }

    override fun run() {
        retryableHttpService.run(queue.list)
    }
}
