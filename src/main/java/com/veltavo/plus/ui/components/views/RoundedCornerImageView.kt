/*
 * Wraps an image in a card with an optional overlay foreground and a video progress bar, all from
 * one binding inflated at construction. An XML attribute read in init turns the overlay on.
 * setVideoModel binds progress from a video model and shows the bar only when bookmarking is
 * enabled. Two load methods pass the URL to image-loading extensions: one sets accessibility text,
 * and the other reports success or failure through callbacks.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.load.DecodeFormat
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.common.ui.loadImagePriority
import com.veltavo.plus.databinding.RoundedCornerImageBinding
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.views.VideoProgressBarModel
import com.veltavo.plus.ui.components.utils.getProgressPercent

class RoundedCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = RoundedCornerImageBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Reads index 0 of the styleable array, defaulting to false. recycle returns the
        // TypedArray after the read.
        context.obtainStyledAttributes(attrs, com.veltavo.plus.R.styleable.RoundedCornerImageView).run {
            setOverlayVisibility(getBoolean(0, false))
            recycle()
        }
    }

    private fun setOverlayVisibility(visible: Boolean) {
        with(binding) {
            // Only a true value changes the foreground; false leaves whatever foreground the card
            // already has.
            if (visible) cardView.foreground = ContextCompat.getDrawable(context, R.drawable.image_overlay)
        }
    }

    fun setVideoModel(model: ListVideoModel, bookmarkingEnabled: Boolean) {
        val viewProgressBar = VideoProgressBarModel(model.getProgressPercent(), false)
        // The bar is bound even when hidden, so its data is current if setProgressVisible later
        // shows it.
        binding.videoProgressBar.isVisible = bookmarkingEnabled
        binding.videoProgressBar.bindData(viewProgressBar)
    }

    /**
     * The error image defaults to the generic placeholder drawable; the decode format defaults to
     * DEFAULT.
     */
    fun loadImage(
        imageUrl: String,
        contentDescription: String,
        decodeImageFormat: DecodeFormat = DecodeFormat.DEFAULT,
        errorImage: Int? = R.drawable.image_placeholder
    ) {
        binding.image.loadImage(
            imageUrl = imageUrl,
            errorId = errorImage,
            decodeImageFormat = decodeImageFormat
        )
        binding.image.contentDescription = contentDescription
    }

    fun loadImageWithCallbacks(
        path: String,
        fallbackResource: Int,
        errorResource: Int,
        loadSuccess: () -> Unit,
        loadingFailed: () -> Unit
    ) {
        // Loads with the given fallback and error drawables and reports failure or success through the callbacks; unlike
        // loadImage, it sets no content description.
        binding.image.loadImagePriority(
            imageUrl = path,
            placeholder = fallbackResource,
            error = errorResource,
            onFailure = loadingFailed,
            onSuccess = loadSuccess
        )
    }

    /**
     * Overrides the visibility set by setVideoModel; whichever of the two is called last decides
     * it.
     */
    fun setProgressVisible(isVisible: Boolean) {
        binding.videoProgressBar.isVisible = isVisible
    }
}
