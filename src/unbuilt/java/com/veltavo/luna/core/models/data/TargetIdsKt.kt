package com.veltavo.luna.core.models.data

/**
 * Only Channel has a target id; every other kind returns an empty string.
 */
fun SingletonParcelable.targetIdFor() = when (this) {
    SingletonParcelable.Channel -> "channel.id"
    else -> ""
}
