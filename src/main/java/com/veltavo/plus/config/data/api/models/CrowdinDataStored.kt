/*
 * Wraps one distribution identifier that may be null, so callers must handle its absence.
 */
package com.veltavo.plus.config.data.api.models

data class CrowdinDataStored(
    val distributionId: String?
)
