/*
 * One terms entry in which both the id and the preSelected flag may be null.
 */
package com.veltavo.plus.config.data.api.models

data class UserTermsMetaItemStored(
    val id: String?,
    val preSelected: Boolean?,
)
