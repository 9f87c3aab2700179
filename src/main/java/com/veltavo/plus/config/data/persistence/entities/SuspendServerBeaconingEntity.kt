package com.veltavo.plus.config.data.persistence.entities

/**
 * Suspend Server Beaconing section of the backend configuration
 */
data class SuspendServerBeaconingEntity(
    val live: Boolean?,
    val vod: Boolean?
)
