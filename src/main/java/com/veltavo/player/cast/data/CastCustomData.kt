/*
 * Wraps the collection ID sent as custom data with a cast request.
 */
package com.veltavo.player.cast.data

data class CastCustomData(
    val collectionId: String?
)
