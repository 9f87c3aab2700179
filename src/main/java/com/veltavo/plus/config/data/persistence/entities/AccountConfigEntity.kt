package com.veltavo.plus.config.data.persistence.entities

/**
 * The account links of the config row.
 */
data class AccountConfigEntity(
    val url: String?,
    val manageProfilesUrl: String?,
    val helpArticleAlias: String?,
    val aboutArticleAlias: String?,
)
