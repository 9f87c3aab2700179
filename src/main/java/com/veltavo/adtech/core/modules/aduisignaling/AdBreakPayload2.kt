/*
 * Wraps one AdBreak so break start and end events can delegate AdBreakAware to it.
 */
package com.veltavo.adtech.core.modules.aduisignaling

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.modules.events.AdBreakAware

data class AdBreakPayload(
    override val adBreak: AdBreak,
) : AdBreakAware
