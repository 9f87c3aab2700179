/*
 * Error record whose five fields are all required non-null strings.
 */
package com.veltavo.player.resolver.gps.api.model

data class Error(
    val code: String,
    val detail: String,
    val id: String,
    val status: String,
    val title: String,
)
