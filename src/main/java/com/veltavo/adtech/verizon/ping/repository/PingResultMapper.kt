package com.veltavo.adtech.verizon.ping.repository

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.verizon.ping.domain.PingState
import com.veltavo.adtech.verizon.ping.repository.models.DeserializedPingResponse

// A next time of -1.0 marks a failed ping
fun mapToResult(rawResponse: DeserializedPingResponse): PingState = when (rawResponse.nextTime) {
    -1.0 -> PingState.ErrorState(
        rawResponse.error ?: "Verizon Ping API returned -1.0"
    )

    else -> PingState.NextTimeState(StreamPosition(rawResponse.nextTime))
}
