/*
 * Startup settings: whether territory selection is required, the base API URL and the realm.
 */
package com.veltavo.luna.core.models.domain

data class BootstrapInfo(
    val isTerritorySelectionRequired: Boolean,
    val baseApiUrl: String,
    val realm: String,
)
