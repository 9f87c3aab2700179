/*
 * Holds nullable account page URLs and help and about article aliases.
 */
package com.veltavo.plus.config.data.api.models

data class AccountConfigStored(
    val url: String?,
    val manageProfilesUrl: String?,
    val helpArticleAlias: String?,
    val aboutArticleAlias: String?
)
