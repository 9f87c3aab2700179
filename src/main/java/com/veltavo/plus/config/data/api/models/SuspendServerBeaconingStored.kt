/*
 * Holds two flags, live and vod, and either one may be null.
 */
package com.veltavo.plus.config.data.api.models

data class SuspendServerBeaconingStored(
    val live: Boolean?,
    val vod: Boolean?,
)
