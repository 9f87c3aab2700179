/*
 * Pairs a name string with a code string as a read-only value compared by both fields.
 */
package com.veltavo.luna.core.models.data

data class Language(
    val name: String,
    val code: String
)
