/*
 * userTermIds may be null, but userTermsMeta is always a list, though it may be empty.
 */
package com.veltavo.plus.config.data.api.models

data class UserTermsConfigStored(
    val userTermIds: UserTermIdsStored?,
    val userTermsMeta: List<UserTermsMetaItemStored>,
)
