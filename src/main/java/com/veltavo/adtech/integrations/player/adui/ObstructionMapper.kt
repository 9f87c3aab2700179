/*
 * Converts player obstructing views into the ad core's ObstructingView model, keeping each id and
 * mapping its purpose one to one; the when has no else, so a new purpose constant must be added
 * here.
 */
package com.veltavo.adtech.integrations.player.adui

import com.veltavo.adtech.core.models.ObstructingView
import com.veltavo.adtech.core.models.ObstructingView.ObstructingViewPurpose
import com.veltavo.videoplayer.common.plugin.ads.ssai.ObstructingView as Obstruction

fun toObstructions(obstructions: List<Obstruction>): List<ObstructingView> = obstructions.map {
    ObstructingView(it.id, it.purpose.toObstructionPurpose())
}

fun Obstruction.ObstructingPurpose.toObstructionPurpose(): ObstructingViewPurpose = when (this) {
    Obstruction.ObstructingPurpose.VIDEO_CONTROLS -> ObstructingViewPurpose.VIDEO_CONTROLS
    Obstruction.ObstructingPurpose.CLOSE_AD -> ObstructingViewPurpose.CLOSE_AD
    Obstruction.ObstructingPurpose.OTHER -> ObstructingViewPurpose.OTHER
}
