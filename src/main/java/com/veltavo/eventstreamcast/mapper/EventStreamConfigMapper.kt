package com.veltavo.eventstreamcast.mapper

/**
 * Builds the event-stream metadata sent to the cast receiver from the app's metadata params: the
 * values a cast message can carry (text, numbers, flags), and the advertising id once it is known.
 */
class EventStreamConfigMapper {

    fun buildEventStreamConfig(params: Map<String, Any>, advertisingId: String? = null): Map<String, Any> =
        params.filterValues { it is String || it is Number || it is Boolean } +
            listOfNotNull(advertisingId?.let { ADVERTISING_ID to it })

    private companion object {
        const val ADVERTISING_ID = "ADVERTISING_ID"
    }
}
