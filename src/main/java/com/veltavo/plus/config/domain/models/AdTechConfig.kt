/*
 * Groups the optional settings for each ad technology integration into one immutable value.
 */
package com.veltavo.plus.config.domain.models

import com.veltavo.plus.data.model.Freewheel

/**
 * Every field defaults to null, so an instance can be built with any subset of integrations.
 */
data class AdTechConfig(
    val brightline: Brightline? = null,
    val comScore: ComScore? = null,
    val freewheel: Freewheel? = null,
    val googlePal: GooglePal? = null,
    val kantar: Kantar? = null,
    val nielsen: Nielsen? = null,
    val openMeasurement: OpenMeasurement? = null,
    val suspendServerBeaconing: SuspendServerBeaconing? = null
)
