/*
 * Shows a video's progress in a bar whose drawable layers are tinted by color. At construction it
 * reads two optional colors from styled attributes to tint the progress and background layers.
 * bindData then sets visibility and progress, and picks a progress-layer color by whether the item
 * is live. Tinting goes through private extensions that find a layer of the bar's LayerDrawable by
 * id and apply a SRC_IN color filter. They do nothing if the drawable is not a LayerDrawable.
 */
package com.veltavo.plus.presentation.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.getColorOrThrow
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.PlayerAttributeIds
import com.veltavo.plus.databinding.VideoProgressBarBinding
import com.veltavo.plus.ui.components.views.ClickableBindingView
import kotlin.random.Random

class VideoProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ClickableBindingView<VideoProgressBarModel, VideoProgressBarBinding>(context, attrs, defStyleAttr) {

    override val binding: VideoProgressBarBinding =
        VideoProgressBarBinding.inflate(inflater, this, true)

    init {

        val a = context.obtainStyledAttributes(
            attrs,
            PlayerAttributeIds.attrsB,
            defStyleAttr,
            0
        )
        // getColorOrThrow throws when the attribute is absent, so runCatching leaves that layer
        // untouched instead of failing construction.
        runCatching {
            val colorOldIndexValue = a.getColorOrThrow(1)
            binding.progressBar.tintProgressLayer(colorOldIndexValue)
        }
        runCatching {
            val colorDiscoveryIndexValue = a.getColorOrThrow(0)
            binding.progressBar.tintBackgroundLayer(colorDiscoveryIndexValue)
        }
        a.recycle()

        if (this.isInEditMode) {
            // The upper bound is exclusive, so layout previews show a progress from 0 to 100
            // inclusive.
            val randomProgress = Random(System.currentTimeMillis()).nextInt(0, 101)
            binding.progressBar.progress = randomProgress
        }
    }

    override fun bindData(model: VideoProgressBarModel) {
        // INVISIBLE rather than GONE keeps the view's layout space when progress is zero.
        visibility = if (model.progress != 0) View.VISIBLE else View.INVISIBLE
        binding.progressBar.progress = model.progress

        val progressBarColorResourceId =
            if (model.isLive) R.color.action_two_light_base else R.color.action_one_light_base
        // This replaces any progress-layer color applied from attributes in init.
        binding.progressBar.tintProgressLayer(ContextCompat.getColor(context, progressBarColorResourceId))
    }

    private fun Drawable.tintDrawable(@ColorInt color: Int) {
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the given one.
        colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun LayerDrawable?.tintLayer(@IdRes layerId: Int, @ColorInt color: Int): Unit? {
        return this?.findDrawableByLayerId(layerId)?.tintDrawable(color)
    }

    private fun ProgressBar?.tintBackgroundLayer(@ColorInt color: Int) {
        val progressBarTintDrawable = this?.progressDrawable as? LayerDrawable
        progressBarTintDrawable?.tintLayer(android.R.id.background, color)
    }

    private fun ProgressBar?.tintProgressLayer(@ColorInt color: Int) {
        val progressBarTintDrawable = this?.progressDrawable as? LayerDrawable
        progressBarTintDrawable?.tintLayer(android.R.id.progress, color)
    }
}
