package com.veltavo.sonicclient.model

/**
 * Wrapper for channel collection results.
 * The collections list holds the collections, and the channel
 * object is the channel that belongs to the collections.
 */
class SChannelCollectionResult(
    var channelCollection: List<SCollection>? = null,
    var channel: SChannel? = null
)
