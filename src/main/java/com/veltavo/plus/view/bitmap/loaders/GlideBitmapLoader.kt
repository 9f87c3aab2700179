/*
 * Loads an image URL into a Bitmap with Glide and hands it to a callback. The URL is first
 * rewritten by ImageUrlOptimizer using the requested width and rounding flag. Glide then decodes
 * it into a BitmapTarget, which invokes the callback once the resource is ready.
 */
package com.veltavo.plus.view.bitmap.loaders

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.veltavo.luna.utils.ImageUrlOptimizer

class GlideBitmapLoader : BitmapLoader {
    override fun loadBitmap(
        context: Context,
        url: String,
        onImageLoad: (Bitmap) -> Unit,
        resizedWidth: Int,
        roundImage: Boolean
    ) {
        val optimizeUrl = ImageUrlOptimizer.defaultParams.optimizeUrl(url, resizedWidth, roundImage)
        Glide
            .with(context)
            .asBitmap()
            .load(optimizeUrl)
            .into(BitmapTarget(onImageLoad))
    }

    class BitmapTarget(private val onImageLoad: (Bitmap) -> Unit) :
        CustomTarget<Bitmap>() {
        override fun onLoadCleared(drawable: Drawable?) {
            // TODO: is noop fine?
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The transition is ignored, and the bitmap goes straight to the caller on the thread
            // Glide uses for target callbacks.
            onImageLoad(resource)
        }
    }
}
