package com.veltavo.playerview.controls.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.playerview.PlayerViewHolder
import com.google.android.exoplayer2.ui.DefaultTimeBar
import kotlin.math.max

/**
 * A DefaultTimeBar whose key time increment is half of the player's seek duration, but at least
 * one second. Its duration leaves out the ad offset reported by the ad time conversion handler.
 */
class AdAwareTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    var scrubStepDuration: Int = 1000
        set(value) {
            field = value
            setKeyTimeIncrement(value.toLong())
        }

    private var adTimeConverter: PlaybackTimeConverter? = null

    init {
        // Half the seek duration, never below 1000: a seek duration of 10000 gives 5000, and 1500
        // gives 750, which is raised to 1000.
        val stepDuration = max((PlayerViewHolder.getView().seekIntervalSeconds * 1000) / 2, 1000)
        setKeyTimeIncrement(stepDuration.toLong())
        // Going through the setter keeps the property equal to the increment the bar uses.
        scrubStepDuration = stepDuration
    }

    /**
     * Maps the media rewind and fast forward keys to the D-pad left and right keys so they scrub
     * the time bar.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Other keys pass through unchanged.
        val descendantKeyCode: Int = when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_REWIND -> KeyEvent.KEYCODE_DPAD_LEFT
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> KeyEvent.KEYCODE_DPAD_RIGHT
            else -> keyCode
        }
        return super.onKeyDown(descendantKeyCode, event)
    }


    fun setAdTimeConversionHandler(playerTimeConversionUtil: PlaybackTimeConverter) {
        adTimeConverter = playerTimeConversionUtil
    }

    override fun setDuration(duration: Long) {
        // Without a converter the duration is unchanged. The result is clamped at zero: a duration
        // of 60000 with an offset of 90000 gives 0.
        val realDuration = max(
            0L,
            duration - (adTimeConverter?.offset ?: 0L)
        )
        super.setDuration(realDuration)
    }

}
