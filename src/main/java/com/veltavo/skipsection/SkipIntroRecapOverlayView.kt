/*
 * Hosts the button that lets the viewer jump past an intro or recap, and relays between it and a
 * SkipSection presenter obtained from Koin with this view as its listener. Construction subscribes
 * the presenter to overlay resets, attach hands over the player and wires the click, presenter
 * callbacks switch the label and request focus, and leaving the window calls the presenter's
 * cleanUp.
 */
package com.veltavo.skipsection

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.veltavo.di.KoinManager
import com.veltavo.utils.MainThreadRunner
import com.veltavo.videoplayer.IntegerResIds
import com.veltavo.videoplayer.PlayerStrings
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.Playlist
import com.veltavo.videoplayer.common.overlay.OverlayListener
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class SkipIntroRecapOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinManager.getKoin()
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, OverlayListener, SkipSection.SkipSectionListener {

    private val skipIntroRecapButton by lazy { findViewById<Button>(PlayerViewIds.SKIP_INTRO_RECAP_BUTTON) }
    /**
     * Koin's inject delegate resolves lazily, passing this view so the presenter can call back
     * into it; the init block is its first use.
     */
    private val presenter by koinInstance.inject<SkipSection>(parameters = { parametersOf(this@SkipIntroRecapOverlayView) })

    // The button label tells which section is currently offered for skipping
    private val skipType: SkipSection.SkipType
        get() = if (skipIntroRecapButton.text.toString() == resources.getString(PlayerStrings.SKIP_RECAP_LABEL)) SkipSection.SkipType.SKIP_RECAP else SkipSection.SkipType.SKIP_INTRO

    init {
        // Subscribes to overlay reset events at construction; a reset before a player is attached
        // is skipped, as nothing can have shown the overlay yet.
        presenter.detach()
    }

    override fun <V> attach(player: V) where V : PlayerObservables, V : Playlist, V : PlaybackControl {
        presenter.attachPlayer(player)
        // skipType is read at click time, so the click reports whichever label the presenter last
        // set, not the one present at attach.
        skipIntroRecapButton.setOnClickListener { presenter.setSkipType(skipType) }
    }

    override fun getSkipIntroRecapTimeOutInSeconds() =
        resources.getInteger(IntegerResIds.SKIP_INTRO_RECAP_TIMEOUT_SECONDS)

    override fun onSkipIntro() {
        // With the recap text showing, later clicks resolve skipType to SKIP_RECAP.
        skipIntroRecapButton.setText(resources.getString(PlayerStrings.SKIP_RECAP_LABEL))
        focusSkipButton()
    }

    override fun focusSkipButton() {
        MainThreadRunner.post2 {
            skipIntroRecapButton.requestFocus()
        }
    }

    override fun onSkipDismissed() {
        // Any label other than the recap text makes skipType resolve to SKIP_INTRO.
        skipIntroRecapButton.setText(resources.getString(PlayerStrings.SKIP_INTRO_LABEL))
        focusSkipButton()
    }

    override fun onDetachedFromWindow() {
        // The presenter is released only after the framework's own detach handling has run.
        super.onDetachedFromWindow()
        presenter.cleanUp()
    }
}
