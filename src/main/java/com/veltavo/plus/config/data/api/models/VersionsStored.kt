/*
 * Holds the minimum and recommended version values as nullable plain strings.
 */
package com.veltavo.plus.config.data.api.models

data class VersionsStored(
    val minimumVersion: String?,
    val recommendedVersion: String?,
)
