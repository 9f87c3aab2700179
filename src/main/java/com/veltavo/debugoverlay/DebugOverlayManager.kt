/*
 * Keeps an ExoPlayer debug text view running only while the overlay is enabled, and passes the
 * text it produces to PlayerDebugViewManager. attach replaces any earlier text view, helper and
 * subscription, then listens to the manager's debug events. An EnableState event starts or stops
 * the helper, and disabling it also clears the DebugInfoStore. Information events are ignored
 * here. attach must run before events can take effect, and release stops the helper, clears the
 * store and drops the subscription.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.DebugTextViewHelper
import io.reactivex.disposables.CompositeDisposable

/**
 * Class that keeps debug overlay view up to date with player playback state
 */
public class DebugOverlayManager(
    private val context: Context,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager
) {
    private var textViewHelper: DebugTextViewHelper? = null
    private val disposables = CompositeDisposable()

    internal fun attach(player: ExoPlayer, playerView: PlayerView?) {
        // Removing old children first keeps repeated attach calls from stacking debug views in the
        // overlay frame.
        playerView?.overlayFrameLayout?.removeAllViews()
        val debugTextView = TextView(context)
        playerView?.overlayFrameLayout?.addView(debugTextView)

        // invisible view that the DebugTextViewHelper writes the ExoPlayer debug text into
        debugTextView.visibility = View.INVISIBLE
        // Stops the previous helper before it is replaced, so a player from an earlier attach is
        // no longer polled.
        textViewHelper?.stop()
        // clear, unlike dispose, leaves the composite usable for the new subscription, and it
        // stops events from being handled twice after re-attaching.
        disposables.clear()
        // The helper is created stopped and only starts on an EnableState(true) event.
        textViewHelper = TextViewDebugHelper(player, debugTextView, playerDebugViewManager)

        disposables.add(playerDebugViewManager.observeDebugEvents()
            .subscribe { handleEvent(it) })
    }

    private fun handleEvent(event: DebugOverlayEvent) {
        when (event) {
            is DebugOverlayEvent.EnableState -> {
                if (event.isEnabled) {
                    textViewHelper?.start()
                } else {
                    textViewHelper?.stop()
                    extraDebugInfoHelper.clear()
                }
            }
            is DebugOverlayEvent.Information -> Unit
        }
    }

    internal fun release() {
        textViewHelper?.stop()
        extraDebugInfoHelper.clear()
        disposables.clear()
    }

    private class TextViewDebugHelper(
        player: ExoPlayer,
        textView: TextView,
        private val playerDebugViewManager: PlayerDebugViewManager
    ) : DebugTextViewHelper(player, textView) {
        override fun getDebugString(): String {
            val originalDebugInfo = super.getDebugString()
            // Drops everything up to the first newline, so "line1\nline2\nline3" publishes
            // "line2\nline3"; if there is no newline, substringAfter returns the whole string.
            playerDebugViewManager.publishDebugInfo(originalDebugInfo.substringAfter("\n"))
            return originalDebugInfo
        }
    }
}
