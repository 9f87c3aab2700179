/*
 * Maps a collection type to its filter target id; only Channel has one.
 */
package com.veltavo.luna.core.models.data

fun CollectionType.targetIdFor() = when (this) {
    CollectionType.Channel -> "channel.id"
    else -> ""
}
