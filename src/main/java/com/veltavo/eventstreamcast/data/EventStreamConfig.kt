/*
 * Holds the values the mapper assembles for the cast interactor, and limitAdTracking may be null.
 */
package com.veltavo.eventstreamcast.data

data class EventStreamConfig(val advertisingId: String,
     val deviceId: String,
     val deviceType: String,
     val osName: String,
     val productName: String,
     val limitAdTracking: Boolean?
)
