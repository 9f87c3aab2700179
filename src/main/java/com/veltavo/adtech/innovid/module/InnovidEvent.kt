/*
 * Defines the event the Innovid module emits: a wrapper around an ad-interactive error whose cause
 * is an InnovidException.
 */
package com.veltavo.adtech.innovid.module

import com.veltavo.adtech.common.models.innovid.InnovidException
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.innovid.events.InnovidErrorEvents

public sealed class InnovidEvent : ModelMarker {

    /**
     * StreamSession calls forward to the trigger and PlaybackTiming calls forward to
     * trigger.source, both captured once at construction.
     */
    public class TriggerEvent(
        override val cause: InnovidException,
        trigger: AdStreamEvent.AdInteractiveErrorEvent
    ) : InnovidEvent(),
        InnovidErrorEvents,
        StreamSession by trigger,
        PlaybackTiming by trigger.source

}
