package com.veltavo.skipsection

import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist

/**
 * The skip intro/recap overlay's presenter, as its view and the cast skip controller call it.
 */
interface SkipSection {
    fun <V> attachPlayer(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl

    fun detach()

    fun cleanUp()

    fun setSkipType(skipType: SkipType)

    enum class SkipType { SKIP_INTRO, SKIP_RECAP }

    interface SkipSectionListener {
        fun getSkipIntroRecapTimeOutInSeconds(): Int

        fun onSkipIntro()

        fun focusSkipButton()

        fun onSkipDismissed()
    }
}
