/*
 * Routes a back press by the controller's current mode: in Release it asks the controller for
 * Prepare, which closes fullscreen; in Prepare it passes the press on to the view's activity, if
 * one is found.
 */
package com.veltavo.playerview

import android.view.View
import com.veltavo.common.findActivityFromView
import com.veltavo.videoplayer.common.core.PlayerCommand as FullscreenMode

class FullscreenBackHandler(private val fullScreenHandler: FullscreenController) {

    fun handleBack(view: View?) {
        val currentFullscreenMode = fullScreenHandler.getFullscreenMode()
        when (currentFullscreenMode) {
            is FullscreenMode.Release -> fullScreenHandler.applyFullscreenMode(FullscreenMode.Prepare)
            is FullscreenMode.Prepare -> view?.findActivityFromView()?.onBackPressed()
        }
    }
}
