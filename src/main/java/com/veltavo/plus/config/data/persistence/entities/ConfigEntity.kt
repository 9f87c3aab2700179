package com.veltavo.plus.config.data.persistence.entities

/**
 * Config section of the backend configuration
 */
data class ConfigEntity(
    val primaryKey: Long,
    val aliasList: AliasListConfigEntity?,
    val customConfig: CustomConfigEntity?
)
