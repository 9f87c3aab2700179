/*
 * Content identity for event payloads, with an optional stream type and video ID.
 */
package com.veltavo.android.events.payloads.interfaces

import com.veltavo.android.events.payloads.enums.StreamType

interface IContent {
    val streamType: StreamType?

    val videoId: String?
}
