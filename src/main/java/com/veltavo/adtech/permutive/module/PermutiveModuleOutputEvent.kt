package com.veltavo.adtech.permutive.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.permutive.models.PermutiveEventName

/**
 * What the Permutive module hands its data provider: the length of a new session, then the
 * events tracked in it.
 */
sealed class PermutiveModuleOutputEvent : ModelMarker {
    data class SessionDurationEvent(val duration: Duration) : PermutiveModuleOutputEvent()
    data class PermutiveEvent(val name: PermutiveEventName, val properties: Map<String, Any>) : PermutiveModuleOutputEvent()
}
