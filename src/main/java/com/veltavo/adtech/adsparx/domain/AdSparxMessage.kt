/*
 * Models an AdSparx message as either ad-break data or an error. Break data holds the break's id,
 * start, duration, creative reference and its per-ad start and end events. An error holds the
 * error text together with the raw message data string.
 */
package com.veltavo.adtech.adsparx.domain

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.core.models.ModelMarker

sealed class AdSparxMessage : ModelMarker {
    data class MessageData(
        val breakId: String,
        val eventStart: ProgramDateTime,
        val breakEventType: BreakEventType,
        val breakDuration: Duration,
        val dataUrl: CreativeRef,
        val adEvents: List<AdEvent>,
    ) : AdSparxMessage() {

        /**
         * Marks whether the message reports the start, progress or end of break breakId.
         */
        enum class BreakEventType { START, PROGRESS, END }

        data class AdEvent(
            val type: AdEventType,
            val index: Int,
            val duration: Duration
        ) {
            enum class AdEventType { START, END }
        }
    }

    data class Error(val errorMsg: String, val messageDataString: String) : AdSparxMessage()
}
