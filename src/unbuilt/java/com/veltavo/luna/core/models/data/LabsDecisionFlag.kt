package com.veltavo.luna.core.models.data

import com.google.gson.n

/**
 * Constructor parameters are only passed up and never stored; the subclasses' overridden
 * properties hold the values.
 */
sealed class LabsDecisionFlag(
        minAppVersion: AppVersion?,
        maxAppVersion: AppVersion?,
        label: String?,
        enabled: Boolean?
) {
    abstract val minAppVersion: AppVersion?
    abstract val maxAppVersion: AppVersion?
    abstract val label: String?
    abstract val enabled: Boolean?

    data class LabsDecisionFlagWithPayload(
            val payload: n?,
            override val minAppVersion: AppVersion?,
            override val maxAppVersion: AppVersion?,
            override val label: String?,
            override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)

    /**
     * Same fields as the payload variant; callers tell them apart by type.
     */
    data class LabsDecisionFlagNoPayload(
            override val minAppVersion: AppVersion?,
            override val maxAppVersion: AppVersion?,
            override val label: String?,
            override val enabled: Boolean?
    ) : LabsDecisionFlag(minAppVersion, maxAppVersion, label, enabled)
}
