/*
 * Holds one timeline marker: its ids, type, stream type and content position.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.enums.StreamType

data class Timeline(var markerId: String, var markerType: String, var parentVideoId: String?,  var streamType: StreamType, var contentPosition: Long)
