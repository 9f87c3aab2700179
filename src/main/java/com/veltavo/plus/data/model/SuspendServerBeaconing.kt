/*
 * Serializable live and vod flags whose null default keeps an absent key apart from an explicit
 * false.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SuspendServerBeaconing(
    val live: Boolean? = null,
    val vod: Boolean? = null
)
