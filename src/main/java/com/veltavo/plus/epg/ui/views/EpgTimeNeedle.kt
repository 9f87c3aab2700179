/*
 * Draws a time marker over the guide: a vertical line, a dot, a bar from the left edge to the
 * line, and an uppercase on-now label, all placed at xPos. The position is recomputed from the
 * guide's scroll offset whenever the tick view model fires or the time-position view model emits,
 * and each new value triggers a redraw. Those two subscriptions start on the host's resume and
 * stop on pause or detach. Both need initViewModels to have run first, because the view models are
 * lateinit.
 */
package com.veltavo.plus.epg.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.epg.EpgColorIds
import com.veltavo.plus.epg.EpgResourceIds
import com.veltavo.plus.epg.R
import com.veltavo.plus.epg.presentation.providers.EpgNowOffset
import com.veltavo.plus.epg.presentation.providers.EpgTimeNeedleDrawProvider as NeedleDrawParams
import com.veltavo.plus.epg.presentation.viewmodels.EpgTimePositionViewModel
import com.veltavo.plus.epg.presentation.viewmodels.TickViewModel
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

public class EpgTimeNeedle @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    def: Int = 0
) : View(context, attributeSet, def), LifecycleObserver {
    private lateinit var minuteClock: TickViewModel
    private lateinit var timeBarPositionViewModel: EpgTimePositionViewModel

    /**
     * Needle x position in view pixels. Every assignment invalidates the view, so each
     * refreshPosition call schedules a redraw, even when the value has not changed.
     */
    private var xPos = 0f
        private set(value) {
            field = value
            invalidate()
        }

    /**
     * Built with the timeNeedleOffset dimension. refreshPosition passes it the guide's current
     * scroll offset to get xPos.
     */
    private val xPositionProvider = EpgNowOffset(resources.getDimension(EpgResourceIds.timeNeedleOffset))
    /**
     * Pixel sizes and the label are read once from resources at construction. onDraw reads radius,
     * diameter, needleEndY and onNowText from this object.
     */
    private val drawingProvider = NeedleDrawParams(
        logoShadowWidth = resources.getDimension(EpgResourceIds.needleShadowRadius),
        needleBarHeight = resources.getDimension(EpgResourceIds.needleBarHeight),
        radius = resources.getDimension(EpgResourceIds.needleRadius),
        onNowText = resources.getString(R.string.on_now_label).uppercase(),
        onNowTextSize = resources.getDimension(EpgResourceIds.onNowTextSize),
        logoEndEdge = resources.getDimension(R.dimen.epg_channel_logo_width)
    )
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, EpgColorIds.primaryColor)
        strokeWidth = resources.getDimension(EpgResourceIds.needleLineWidth)
    }
    /**
     * The colour is copied once here, so the per-draw alpha later written into linePaint does not
     * reach the dot.
     */
    private val circlePaint = Paint().apply { isAntiAlias = true; color = linePaint.color }
    private val baselinePaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, EpgColorIds.accentColor)
        strokeWidth = drawingProvider.needleBarHeight
    }
    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = ContextCompat.getColor(context, EpgColorIds.secondaryColor)
        textSize = drawingProvider.onNowTextSize
    }

    /**
     * Handles for the two subscriptions started in onResume, kept so that onPause and
     * onDetachedFromWindow can cancel them.
     */
    private var minuteClockJob: Job? = null
    private var timeBarJob: Job? = null

    init {
        // If the context does not resolve to a LifecycleOwner, here or on attach, onResume never
        // runs and the needle never moves.
        getActivity()?.let { (it as? LifecycleOwner)?.lifecycle?.addObserver(this) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view models are resolved once the view is attached, since
        // findViewTreeViewModelStoreOwner looks them up from the tree's root.
        initViewModels()
        getActivity()?.let { (it as? LifecycleOwner)?.lifecycle?.addObserver(this) }
    }

    override fun onDetachedFromWindow() {
        // The observer is removed and both jobs are cancelled before super, so refreshPosition no
        // longer runs for a detached view.
        getActivity()?.let { (it as? LifecycleOwner)?.lifecycle?.removeObserver(this) }
        minuteClockJob?.cancel()
        timeBarJob?.cancel()
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        minuteClockJob?.cancel()
        timeBarJob?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() = post {
        initViewModels()

        // An emission from either source recomputes xPos from the current scroll offset.
        minuteClockJob = minuteClock.launchOnTick { refreshPosition() }
        timeBarJob = timeBarPositionViewModel.collectWhenReady { refreshPosition() }
    }

    // The view models come from the nearest view model store owner, which must be an activity or a fragment.
    public fun initViewModels() {
        // The !! throws a NullPointerException when the tree has no owner, and any owner other
        // than an activity or fragment throws IllegalArgumentException. .value resolves each Koin
        // lazy at once.
        minuteClock = when (val owner = rootView.findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<TickViewModel>()
            is Fragment -> owner.viewModel<TickViewModel>()
            else -> throw IllegalArgumentException()
        }.value
        timeBarPositionViewModel = when (val owner = rootView.findViewTreeViewModelStoreOwner()!!) {
            is ComponentActivity -> owner.viewModel<EpgTimePositionViewModel>()
            is Fragment -> owner.viewModel<EpgTimePositionViewModel>()
            else -> throw IllegalArgumentException()
        }.value
    }

    override fun onDraw(canvas: Canvas) {
        drawingProvider.run {
            // Alpha is recomputed from xPos on each draw and written into linePaint itself. The
            // line runs from y = radius down to the view's bottom.
            canvas.drawLine(xPos, radius, xPos, height.toFloat(), linePaint.apply { alpha = xPos.toAlpha() })
            // The bar spans from x = 0 to the needle at height diameter, with needleBarHeight as
            // its stroke width.
            canvas.drawLine(0f, diameter, xPos, diameter, baselinePaint)
            canvas.drawCircle(xPos, needleEndY, radius, circlePaint)
            // The text baseline sits at y = onNowTextSize, so with a 12px size the glyphs sit
            // within roughly the top 12 pixels.
            canvas.drawText(onNowText, xPos.shiftByDiameter(), onNowTextSize, textPaint)
        }
    }

    private fun refreshPosition() {
        // initViewModels must run first. Called earlier, the lateinit access throws
        // UninitializedPropertyAccessException.
        xPos = xPositionProvider.offsetFromNow(timeBarPositionViewModel.getScrollOffset())
    }
}
