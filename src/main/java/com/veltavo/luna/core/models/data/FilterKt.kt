/*
 * Maps Channel to the "channel.id" key and every other type to an empty string.
 */
@file:JvmName("FilterKt")

package com.veltavo.luna.core.models.data

fun CollectionType.toFilterId() =
    when (this) {
        CollectionType.Channel -> "channel.id"
        else -> ""
    }
