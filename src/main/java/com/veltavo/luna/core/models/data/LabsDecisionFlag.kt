/*
 * Models a labs decision flag as a sealed type with two data variants that differ only in whether
 * a Gson JsonObject payload comes with the shared version range, label and enabled fields. Every
 * field is nullable, so callers must handle absent values.
 */
package com.veltavo.luna.core.models.data

import com.google.gson.JsonObject

sealed class LabsDecisionFlag(
        minAppVersion: Version?,
        maxAppVersion: Version?,
        label: String?,
        enabled: Boolean?
) {
    /**
     * Each variant overrides these as its own constructor properties, so data-class equality, copy
     * and toString cover them.
     */
    abstract val minAppVersion: Version?
    abstract val maxAppVersion: Version?
    abstract val label: String?
    abstract val enabled: Boolean?

    data class LabsDecisionFlagWithPayload(
            val payload: JsonObject?,
            override val minAppVersion: Version?,
            override val maxAppVersion: Version?,
            override val label: String?,
            override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)

    data class LabsDecisionFlagNoPayload(
            override val minAppVersion: Version?,
            override val maxAppVersion: Version?,
            override val label: String?,
            override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)
}
