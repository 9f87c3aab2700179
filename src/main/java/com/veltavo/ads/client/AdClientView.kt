/*
 * Inflates a client-side ad layout into a FrameLayout, finds its child views lazily by id, and
 * wires the volume and back buttons to a presenter taken from the "playerSession" Koin scope with
 * this view as its parameter. Measuring is handed to AspectRatioMeasurer. The view starts GONE.
 * attachAdPlugin must be called before any volume click, since that click reads presenter.isReady.
 */
package com.veltavo.ads.client

import com.veltavo.di.PlayerDiQualifiers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.veltavo.di.KoinManager
import com.veltavo.playerview.AspectRatioMeasurer
import com.veltavo.playerview.PlayerViewAttributes
import com.veltavo.playerview.PlayerViewHolder
import com.veltavo.videoplayer.DrawableIds
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.PlayerViewIds
import com.veltavo.videoplayer.common.plugin.ads.AdEvent
import com.veltavo.videoplayer.common.plugin.ads.client.AdClient as AdClientInternal
import com.veltavo.videoplayer.common.plugin.ads.client.AdClientListener
import com.veltavo.videoplayer.common.plugin.ads.client.AdClientOptions
import com.google.android.exoplayer2.ui.DefaultTimeBar
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the controls of a client-side ad and passes their clicks on to the presenter
 */
class AdClientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    resolvedAttrs: PlayerViewAttributes = PlayerViewHolder.getOrCreateView(context, attrs),
    koinInstance: Koin = KoinManager.getOrStartKoin(context)
) : FrameLayout(context, attrs, defStyleAttr), AdClientOptions, AdClientListener, AdClientEvent {

    /**
     * The presenter and event publisher are resolved from the session's "playerSession" scope.
     */
    private val scope = koinInstance.getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)

    /**
     * The presenter is created on first access, not at construction, and receives this view as its
     * injection parameter.
     */
    private val presenterLazy =
        scope.inject<AdClient> { parametersOf(this) }

    /**
     * Looked up with the AdEvent type qualifier and resolved only when adEventPublisher is first
     * read.
     */
    private val adEventPublisherLazy =
        scope.inject<EventSubject<AdEvent>>(TypeQualifier(AdEvent::class))

    // When you need access to the presenter, by lazy is injected
    internal val presenter: AdClient get() = presenterLazy.value

    /**
     * Returns this same instance.
     */
    val adImpl: AdClientView get() = this

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measurer computes adjusted specs, which are then passed to FrameLayout.onMeasure.
        val results = viewBinder.measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(results.width, results.height)
    }

    /**
     * Initialized in declaration order, before the init block inflates the layout, so it is set
     * before any measure pass.
     */
    private val viewBinder: AspectRatioMeasurer = AspectRatioMeasurer(this)

    fun getAdViewLayout(): FrameLayout? =
        adView

    /**
     * Each lazy lookup searches the hierarchy on first access, so it must not run before inflate
     * in init. A missing id yields null, and the ?. calls then skip that view.
     */
    private val adView: FrameLayout? by lazy {
        findViewById<FrameLayout>(PlayerViewIds.adView)
    }
    private val scrubberTimeBar: DefaultTimeBar? by lazy {
        findViewById<DefaultTimeBar>(PlayerViewIds.scrubberTimeBar)
    }
    private val duration: TextView? by lazy {
        findViewById<TextView>(PlayerViewIds.duration)
    }
    private val playPosition: TextView? by lazy {
        findViewById<TextView>(PlayerViewIds.playPosition)
    }
    private val adVolume: ImageButton? by lazy {
        findViewById<ImageButton>(PlayerViewIds.adVolume)
    }
    private val loadingView: ImageView? by lazy {
        findViewById<ImageView>(PlayerViewIds.loadingView)
    }
    private val backButton: View? by lazy {
        findViewById<View>(PlayerViewIds.backButton)
    }

    private val disposables = CompositeDisposable()

    init {
        // With a non-null root, inflate returns the root itself, so the adClientView id is set on
        // this view.
        inflate(context, resolvedAttrs.iconResId, this).id = PlayerViewIds.adClientView
        setupViews()
    }

    fun setupViews() {
        // set our default State
        visibility = View.GONE
        duration?.visibility = View.VISIBLE
        playPosition?.visibility = View.VISIBLE

        // Add our click listeners for the UI elements
        adVolume?.let { volumeButton ->
            volumeButton.setOnClickListener {
                // Ready shows PLAY_ICON; otherwise PAUSE_ICON is shown. The first click also
                // creates the presenter.
                when (presenter.isReady()) {
                    true -> volumeButton.setImageResource(DrawableIds.PLAY_ICON)
                    else -> volumeButton.setImageResource(DrawableIds.PAUSE_ICON)
                }
            }
        }

        backButton?.let { skipButton ->
            skipButton.setOnClickListener {
                // The back button calls start, which dispatches StopAction to the player controls.
                presenter.start()
            }
        }
    }

    /**
     * Must run before any volume click, because isReady depends on the client set here.
     */
    fun attachAdPlugin(clientAdPlugin: AdClientInternal<*>) {
        // Call a method on the presenter to allow it to wire itself up
        presenter.setAdListener(clientAdPlugin)
    }

    /**
     * Reads the lazily injected publisher on each access.
     */
    private val adEventPublisher: EventSubject<AdEvent> get() = adEventPublisherLazy.value
}
