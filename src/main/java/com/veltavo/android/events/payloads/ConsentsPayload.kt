/*
 * Carries a list of IConsent entries with a single SET action, and reports itself as a CONSENTS
 * event through a getType that subclasses cannot override.
 */
package com.veltavo.android.events.payloads

import com.veltavo.android.events.payloads.base.DiscoveryPayload
import com.veltavo.android.events.payloads.enums.EventType
import com.veltavo.android.events.payloads.interfaces.IConsent
import com.google.gson.annotations.SerializedName

public class ConsentsPayload(private val action: ActionType, public val consentDetails: List<IConsent>) :
    DiscoveryPayload() {

    final override fun getType(): EventType =
         EventType.CONSENTS

    public enum class ActionType { @SerializedName("set") SET }
}
