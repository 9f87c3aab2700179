package com.veltavo.adtech.welredor.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.welredor.models.WelredorEventName

/**
 * What the Welredor module hands its data provider: the length of a new session, then the
 * events tracked in it.
 */
sealed class WelredorModuleOutputEvent : ModelMarker {
    data class SessionDurationEvent(val duration: Duration) : WelredorModuleOutputEvent()
    data class WelredorEvent(val name: WelredorEventName, val properties: Map<String, Any>) : WelredorModuleOutputEvent()
}
