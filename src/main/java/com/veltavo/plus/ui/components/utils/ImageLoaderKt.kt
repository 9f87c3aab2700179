/*
 * Preloads a bitmap into Glide's cache without displaying it, after passing the URL, width and
 * crop flag through ImageUrlOptimizer's default parameters. The onImageLoad callback runs once the
 * request ends, whether it succeeded or failed, so callers can't tell the two outcomes apart from
 * it.
 */
package com.veltavo.plus.ui.components.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veltavo.luna.utils.ImageUrlOptimizer

fun loadImage(context: Context, url: String, onImageLoad: () -> Unit, width: Int, centerCrop: Boolean = false) {
    Glide.with(context)
        .asBitmap()
        .load(
            ImageUrlOptimizer.defaultParams
                .optimizeUrl(url, width, centerCrop)
        )
        .transition(BitmapTransitionOptions.withCrossFade())
        .listener(object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>?,
                isFirstResource: Boolean
            ): Boolean {
                onImageLoad()
                // Returning false in both handlers leaves Glide's own handling of the result in
                // place, so the callback serves only as a notification.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap?,
                model: Any?,
                target: Target<Bitmap>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                onImageLoad()
                return false
            }
        }).preload()
}
