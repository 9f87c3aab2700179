/*
 * Serializable pair of optional landing and results strings, each defaulting to null so either key
 * may be left out.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Search(
    val landing: String? = null,
    val results: String? = null
)
