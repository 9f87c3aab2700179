/*
 * An ad cue: the Chapter-shaped range it covers and its pod index.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ads.Chapter

interface AdCueEvent {

    val adRange: Chapter

    val podIndex: Int
}
