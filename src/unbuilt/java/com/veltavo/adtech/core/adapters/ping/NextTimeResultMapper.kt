/*
 * Turns a ping reply into its next ping time; a next_time of exactly -1.0 becomes an Error
 * instead, using the reply's error text or a fixed fallback message.
 */
package com.veltavo.adtech.core.adapters.ping

import com.veltavo.adtech.core.common.Timestamp
import com.veltavo.adtech.core.repositories.ping.PingResult
import io.reactivex.functions.Function

object NextTimeResultMapper : Function<DeserializedPingResponse, PingResult> {
    override fun apply(response: DeserializedPingResponse) = response.run {
        when (nextTime) {
            -1.0 -> PingResult.Error(error ?: "Verizon Ping API returned -1.0")
            else -> PingResult.NextTime(Timestamp(nextTime))
        }
    }
}
