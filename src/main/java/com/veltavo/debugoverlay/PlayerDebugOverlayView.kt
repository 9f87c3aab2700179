/*
 * A layout that shows the player's debug details. It starts hidden and becomes visible only on an
 * EnableState(true) event. Its PlayerDebugViewManager and DebugInfoStore are resolved from the
 * Koin scope with id "playerSession", which is created on first use or reused if it is already
 * open. While attached to a window it subscribes to the manager's debug events. Each Information
 * event then refreshes a fixed set of text views, showing the ones that have text and hiding the
 * rest. Detaching disposes the manager and drops the subscription, and measuring is delegated to
 * AspectRatioMeasurer.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.veltavo.di.KoinManager
import com.veltavo.di.PlayerDiQualifiers
import com.veltavo.playerview.AspectRatioMeasurer
import com.veltavo.videoplayer.PlayerViewIds
import org.koin.core.Koin
import org.koin.core.scope.Scope
import io.reactivex.disposables.CompositeDisposable

/**
 * Key looked up in DebugInfoStore for the error text view.
 */
private const val EXCEPTION = "Exception"

internal class PlayerDebugOverlayView
/**
 * Generates the (Context) and (Context, AttributeSet) constructors that XML inflation needs, with
 * Koin defaulting to the shared instance.
 */
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    koinInstance: Koin = KoinManager.getOrStartKoin(context)
) : ConstraintLayout(context, attrs, defStyleAttr),
    LifecycleObserver {
    private val sessionScope: Scope =
        koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)

    // inject is lazy, so the scope is only queried on first access, which happens in
    // onAttachedToWindow.
    private val playerDebugViewManager: PlayerDebugViewManager by sessionScope.inject()

    private val extraDebugInfoHelper: DebugInfoStore by sessionScope.inject()
    // Resolved lazily, on the first Information event, so the lookup runs after the child views
    // exist.
    private val overlayDebugInfo by lazy { findViewById<TextView>(PlayerViewIds.ID_OVERLAY_DEBUG_INFO) }
    private val overlayErrorInfo by lazy { findViewById<TextView>(PlayerViewIds.ID_OVERLAY_ERROR_INFO) }

    private val captionsInfo by lazy { findViewById<TextView>(PlayerViewIds.ID_CAPTION_INFO) }
    private val selectedCaption by lazy { findViewById<TextView>(PlayerViewIds.ID_SELECTED_CAPTION) }
    private val selectedAudio by lazy { findViewById<TextView>(PlayerViewIds.ID_SELECTED_AUDIO) }
    private val audioTracks by lazy { findViewById<TextView>(PlayerViewIds.ID_AUDIO_TRACKS) }
    private val playingVideoSegmentUrl by lazy { findViewById<TextView>(PlayerViewIds.ID_PLAYING_VIDEO_SEGMENT_URL) }
    private val playingAudioSegmentUrl by lazy { findViewById<TextView>(PlayerViewIds.ID_PLAYING_AUDIO_SEGMENT_URL) }
    private val loadingVideoSegmentUrl by lazy { findViewById<TextView>(PlayerViewIds.ID_LOADING_VIDEO_SEGMENT_URL) }
    private val loadingAudioSegmentUrl by lazy { findViewById<TextView>(PlayerViewIds.ID_LOADING_AUDIO_SEGMENT_URL) }

    private val disposables = CompositeDisposable()

    private val measurer = AspectRatioMeasurer(this)

    // Hidden until the manager reports the overlay as enabled.
    init {
        visibility = View.GONE
    }

    // Subscribes on every attach; the matching clear in onDetachedFromWindow keeps a later
    // re-attach from holding two subscriptions.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        disposables.add(
            playerDebugViewManager.observeDebugEvents()
                .subscribe { handleEvent(it) })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        playerDebugViewManager.dispose()
        // clear rather than dispose keeps the composite reusable if the view is attached again.
        disposables.clear()
    }

    // The measurer rewrites both specs before the layout measures its children, so the overlay
    // keeps the size that AspectRatioMeasurer computes.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureSpecs = measurer.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(measureSpecs.width, measureSpecs.height)
    }

    private fun handleEvent(event: DebugOverlayEvent) {
        when (event) {
            is DebugOverlayEvent.Information -> {
                setTextOrHide(overlayDebugInfo, event.debugInfo)
                // Each field is rebuilt from the store on every Information event, so values
                // cleared in the store disappear on the next refresh.
                setTextOrHide(overlayErrorInfo, extraDebugInfoHelper.buildDescription(EXCEPTION))

                setTextOrHide(captionsInfo, extraDebugInfoHelper.buildDescription("AvailableCaptions"))
                setTextOrHide(audioTracks, extraDebugInfoHelper.buildDescription("AvailableAudios"))
                setTextOrHide(selectedCaption, extraDebugInfoHelper.buildDescription("SelectedCaptionTrack"))
                setTextOrHide(selectedAudio, extraDebugInfoHelper.buildDescription("SelectedAudioTrack"))

                // The second argument separates the currently playing segment from the one being
                // loaded, which both share the same key.
                setTextOrHide(playingVideoSegmentUrl, extraDebugInfoHelper.buildDescription("VideoSegmentUrl", "Playing"))
                setTextOrHide(playingAudioSegmentUrl, extraDebugInfoHelper.buildDescription("AudioSegmentUrl", "Playing"))
                setTextOrHide(loadingVideoSegmentUrl, extraDebugInfoHelper.buildDescription("VideoSegmentUrl", "Loading"))
                setTextOrHide(loadingAudioSegmentUrl, extraDebugInfoHelper.buildDescription("AudioSegmentUrl", "Loading"))
            }
            is DebugOverlayEvent.EnableState ->
                visibility = if (event.isEnabled) View.VISIBLE else View.GONE
        }
    }

    // For null or "" the view becomes GONE and its old text is left unchanged but unseen; for "x"
    // it becomes VISIBLE with text "x".
    private fun setTextOrHide(
        textView: TextView,
        text: String?
    ) {
        if (!text.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = text
        } else {
            textView.visibility = View.GONE
        }
    }
}
