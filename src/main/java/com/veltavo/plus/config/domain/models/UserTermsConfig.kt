/*
 * Serializable model pairing optional term ids with a metadata list that defaults to empty.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
public data class UserTermsConfig(
    val userTermIds: UserTermIds? = null,
    val userTermsMeta: List<UserTermsMetaItem> = listOf()
)
