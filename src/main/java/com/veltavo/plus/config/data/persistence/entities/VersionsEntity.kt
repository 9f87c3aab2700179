/*
 * Keeps the minimum and recommended version strings as optional text, with no parsing or
 * comparison here.
 */
package com.veltavo.plus.config.data.persistence.entities

data class VersionsEntity(
    val minimumVersion: String?,
    val recommendedVersion: String?,
)
