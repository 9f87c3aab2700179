package com.veltavo.ads.pausead

import com.veltavo.overlay.OverlayEvent.OverlayData

/**
 * Holds the pause ad creative as a [String]
 *
 * @param creative string representation of the creative
 */
class PauseAdCreative(val creative: String) : OverlayData
