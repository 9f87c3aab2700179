/*
 * Loads an image into an ImageView through Glide, from either a drawable resource or a URL.
 * loadImage first gets a Glide request manager for the view, optionally clearing the view's
 * previous request. It then builds one request with an optional placeholder, error drawable and
 * result listener. A resource id wins over a URL and loads at once. A URL is first rewritten by
 * the optimizer for the view's width, so that request waits until LayoutWaiter reports the view
 * measured.
 */
package com.veltavo.luna.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.veltavo.luna.utils.GlideRequestListener as GlideLoadListener
import com.veltavo.luna.utils.LoadResult as ImageLoadEvent
import timber.log.Timber

private fun glideRequest(image: ImageView, isBufferingImageRequest: Boolean) =
    with(Glide.with(image)) {
        // Clearing the view drops its current Glide request before the new one is started on it.
        if (isBufferingImageRequest) clear(image)
        this
    }

private fun <T: Any?> buildRequest(
    image: ImageView,
    url: T,
    glide: RequestManager,
    @DrawableRes placeholder: Int?,
    @DrawableRes error: Int?,
    listener: ((ImageLoadEvent) -> Unit)?,
) = glide.load(url).apply {
    placeholder?.let(this::placeholder)
    error?.let(this::error)
    listener?.let { this.listener(GlideLoadListener(it)) }
}.into(image)

internal fun ImageView.loadImage(
    imageUrl: String? = null,
    @DrawableRes imageResId: Int? = null,
    @DrawableRes placeholderImageResId: Int? = null,
    @DrawableRes errorImageResId: Int? = null,
    optimizationType: ImageUrlOptimizer = ImageUrlOptimizer.defaultParams,
    isBufferingImageRequest: Boolean = false,
    listener: ((ImageLoadEvent) -> Unit)? = null,
) {
    val image = this
    glideRequest(image, isBufferingImageRequest).run {
        when {
            // A resource needs no size, so it skips the measurement wait even when a URL is also
            // given.
            imageResId != null -> buildRequest(image, imageResId, this, placeholderImageResId, errorImageResId, listener)
            // the URL is optimized for the view's width, so wait until the view has been measured
            imageUrl != null -> LayoutWaiter(image).whenMeasured {
                buildRequest(
                    image,
                    optimizationType.optimizeUrl(imageUrl, image.width),
                    this@run,
                    placeholderImageResId,
                    errorImageResId,
                    listener
                )
            }
            else -> Timber.d("Unable to load image, please specify imageUrl or imageResId")
        }
    }
}
