/*
 * Exposes a function value that turns an SLabsDecisionFlag into a LabsDecisionFlag, choosing the
 * variant by whether the config carries a payload.
 */
package com.veltavo.luna.data.mappers

import com.veltavo.luna.core.models.data.LabsDecisionFlag
import com.veltavo.sonicclient.model.SLabsDecisionFlag

class SLabsDecisionMapper(private val versionMapper: VersionParser) {

    val toLabsDecisionFlag: (SLabsDecisionFlag) -> LabsDecisionFlag = { sDecisionFlags ->
        val payload = sDecisionFlags.config?.payload
        if (payload != null) {
            LabsDecisionFlag.LabsDecisionFlagWithPayload(
                payload = payload,
                minAppVersion = versionMapper.parseVersion(sDecisionFlags.config?.minAppVersion),
                maxAppVersion = versionMapper.parseVersion(sDecisionFlags.config?.maxAppVersion),
                enabled = sDecisionFlags.on,
                label = sDecisionFlags.label
            )
        } else {
            LabsDecisionFlag.LabsDecisionFlagNoPayload(
                minAppVersion = versionMapper.parseVersion(sDecisionFlags.config?.minAppVersion),
                maxAppVersion = versionMapper.parseVersion(sDecisionFlags.config?.maxAppVersion),
                enabled = sDecisionFlags.on,
                label = sDecisionFlags.label
            )
        }
    }
}
