/*
 * Reads two flags from a view obtained once from PlayerViewHolder.
 */
package com.veltavo.exoplayer

import com.veltavo.playerview.PlayerViewAttributes
import com.veltavo.playerview.PlayerViewHolder

class ExoPlayerAdapter2 {

    /**
     * getView runs on first access only, and later reads reuse that view.
     */
    private val playerViewLazy = lazy { PlayerViewHolder.getView() }
    val playerView: PlayerViewAttributes get() = playerViewLazy.value

    fun isLockedFromView(): Boolean = playerView.showPlayPause
    fun isPlayerViewActive(): Boolean = playerView.showTimeBar
}
