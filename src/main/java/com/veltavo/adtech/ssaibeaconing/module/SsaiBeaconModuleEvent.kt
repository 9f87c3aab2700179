/*
 * Sealed root type for every event on the beaconing module's stream, also marked as ModelMarker.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.core.models.ModelMarker

sealed class SsaiBeaconModuleEvent : ModelMarker
