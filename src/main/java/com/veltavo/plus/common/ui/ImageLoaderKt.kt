package com.veltavo.plus.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocal
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.veltavo.luna.utils.ImageUrlOptimizer
import com.veltavo.luna.utils.TelevisionImageUrlOptimizer
import com.veltavo.luna.utils.ViewLifecycleRunner
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.ui.components.utils.TranslateTopYTransformation
import timber.log.Timber

/**
 * loadImage extension will render image url to imageview using glide
 * Provide placeholder and error image if want
 * @param imageUrl url of the image
 * @param placeholderId optional placeholder drawable
 * @param errorId optional error drawable
 * @param onFailure : callback according to glide
 * @param onSuccess : callback according to glide
 * @param clearFirst : clear any previous request of this view before loading
 * @param decodeImageFormat : decode format of the image
 */
fun ImageView.loadImage(
    imageUrl: String,
    @DrawableRes placeholderId: Int? = ImageDrawables.placeholderRes,
    @DrawableRes errorId: Int? = ImageDrawables.errorRes,
    onFailure: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    clearFirst: Boolean = true,
    decodeImageFormat: DecodeFormat = DecodeFormat.DEFAULT
) {
    // Clearing first stops an earlier request for a reused view from landing after this one.
    if (clearFirst) {
        Glide.with(
            this
        ).clear(this)
    }
    val requestOptions = RequestOptions()

    // A null id leaves that drawable unset rather than using a default.
    placeholderId?.let { requestOptions.placeholder(it) }
    errorId?.let { requestOptions.error(it) }
    requestOptions.format(decodeImageFormat)
    // Ensure execution is tied to its view
    ViewLifecycleRunner(this).doSafeOnLifecycleResume {
        val applyImageUrl = buildOptimizedUrl(
            getOptimizationType(context),
            imageUrl
        )
        Glide
            .with(this).load(applyImageUrl).apply(requestOptions)
            .listener(
                createListener(
                    onFailure,
                    onSuccess
                )
            ).into(
                this
            )
    }
}

/**
 * extension will render image url to imageview using glide,
 * applying a [TranslateTopYTransformation] with the given offset and mirroring
 *
 * @param imageUrl to render
 * @param optimizationType optimizer used for the image url
 * @param offsetPercent offset of the transformation, default 0
 * @param mirror mirroring of the transformation, default true
 */
fun ImageView.loadImageSized(
    imageUrl: String,
    @DrawableRes placeholder: Int = ImageDrawables.placeholderRes,
    @DrawableRes error: Int = ImageDrawables.sizedErrorRes,
    optimizationType: ImageUrlOptimizer = getOptimizationType(context),
    onFailure: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    offsetPercent: Float = 0f,
    mirror: Boolean = true
) {
    // The transformation is applied with the given offset and mirroring; offset 0 is the default.
    val requestOptions = RequestOptions()
        .placeholder(placeholder).error(error)
        .transform(
            TranslateTopYTransformation(
                offsetPercent, mirror
            )
        )

    // Ensure execution is tied to its view
    ViewLifecycleRunner(this).doSafeOnLifecycleResume {
        val applyImageUrl = buildOptimizedUrl(optimizationType, imageUrl)
        Glide
            .with(this).load(applyImageUrl).apply(requestOptions)
            .listener(
                createListener(
                    onFailure,
                    onSuccess
                )
            ).into(
                this
            )
    }
}

/**
 * Falls back to the raw url if optimizing throws, so a bad url still loads unoptimized.
 */
@Composable
fun CompositionLocal<Context>.optimizeImageUrl(
    imageUrl: String,
    width: Int,
    isTileRatio: Boolean
): String = runCatching {
    val translatedUrl = getOptimizationType(current).optimizeUrl(imageUrl, width, isTileRatio)
    translatedUrl
}.getOrElse {
    Timber.e(it, "Failed to optimize imageUrl")
    imageUrl
}

/**
 * Get the image loaded as Bitmap
 * @param imageUrl url of the image
 * @param onImageLoadSuccess receives the loaded bitmap
 */
fun loadBitmap(context: Context, imageUrl: String, onImageLoadSuccess: (Bitmap) -> Unit) {
    // No failure callback: on error nothing is reported, and a cleared load is ignored.
    Glide.with(context).asBitmap()
        .load(imageUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                onImageLoadSuccess(resource)
            }

            // Nothing is held to release when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

fun ImageView.loadImagePriority(
    imageUrl: String,
    @DrawableRes placeholder: Int = ImageDrawables.placeholderRes,
    @DrawableRes error: Int = ImageDrawables.sizedErrorRes,
    onFailure: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    clearFirst: Boolean = true,
    priority: Priority = Priority.NORMAL
) {
    // Same clearing rule as loadImage, so a reused view does not show a stale result.
    if (clearFirst) {
        Glide.with(this).clear(this)
    }

    val requestOptions = RequestOptions()
        .placeholder(placeholder).error(error)

    // Ensure execution is tied to its view
    ViewLifecycleRunner(this).doSafeOnLifecycleResume {
        val applyImageUrl = buildOptimizedUrl(getOptimizationType(context), imageUrl)
        (Glide.with(this).load(applyImageUrl).apply(requestOptions).priority(priority))
            .listener(
                createListener(
                    onFailure,
                    onSuccess
                )
            )
            .into(this)
    }
}

/**
 * The url is used as given, with no optimizer and no wait on the view lifecycle.
 */
fun ImageView.loadImageDirect(
    imageUrl: String,
    @DrawableRes placeholder: Int = ImageDrawables.directPlaceholderRes,
    @DrawableRes error: Int = ImageDrawables.directErrorRes,
    onFailure: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null
) {
    val options = RequestOptions()
    RequestOptions.noTransformation()
    options
        .placeholder(placeholder)
        .error(error)

    val request = Glide
        .with(this)
        .load(imageUrl)
        .apply(options)
        .listener(createListener(onFailure = onFailure, onSuccess = onSuccess))

    request.centerCrop().into(this)
}

/** Clear the last image. */
fun ImageView.clearImage() {
    Glide.with(
        this
    ).clear(
        this
    )
}

/**
 * Build a Glide listener
 * @param onFailure optional handler
 * @param onSuccess optional handler
 */
private fun createListener(onFailure: (() -> Unit)?, onSuccess: (() -> Unit)?): RequestListener<Drawable> {
    // Both handlers return false, so Glide still sets the placeholder, error or result on the
    // target itself.
    return object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            onFailure?.invoke()
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            onSuccess?.invoke()
            return false
        }
    }
}

/**
 * predefined optimization according to DEFAULT or TV mode
 */
private fun getOptimizationType(context: Context): ImageUrlOptimizer =
    if (context.isTelevision()) TelevisionImageUrlOptimizer(60) else ImageUrlOptimizer.defaultParams

/**
 * Translate the url given an optimizer and the current width of this view.
 * The tile ratio is used when this view is a [UiComponent].
 */
private fun ImageView.buildOptimizedUrl(
    imageUrlOptimizer: ImageUrlOptimizer,
    imageUrl: String
): String {
    // Width is the current laid-out width, which is 0 before layout.
    val translatedUrl = imageUrlOptimizer.optimizeUrl(imageUrl, width, this is UiComponent)
    return translatedUrl
}
