/*
 * Release callback that clears an OverlayStateStore and does nothing when it is given null.
 */
package com.veltavo.di

import com.veltavo.overlay.extraoverlay.OverlayStateStore

internal object ExtraOverlayReleaser : (OverlayStateStore?) -> Unit {

    override fun invoke(overlayStateStore: OverlayStateStore?) {
        overlayStateStore?.clear()
    }
}
