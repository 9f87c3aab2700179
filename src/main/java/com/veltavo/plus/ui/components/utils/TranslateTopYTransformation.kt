/*
 * A Glide bitmap transformation that renders the source into an output-sized bitmap through
 * GradientBitmapUtils.scaleBitmap, with a negative vertical offset given as a percentage of the
 * output height and an optional mirror flag. Equality, the hash and the disk cache key all derive
 * from those two parameters, so Glide reuses cached results only for matching settings.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class TranslateTopYTransformation(private val offsetPercent: Float, private val mirror: Boolean) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val inBitmap = pool.get(
            outWidth,
            outHeight,
            toTransform.config ?: Bitmap.Config.ARGB_8888
        )

        // This is a negative percentage of the pooled bitmap's height; for example, a height of
        // 1,000 with offsetPercent 20 gives -200.
        val maxOffsetY = -(inBitmap.height.toFloat() * offsetPercent / 100)

        GradientBitmapUtils.scaleBitmap(inBitmap, toTransform, outWidth, mirror, maxOffsetY)

        // The result is copied into a fresh ARGB_8888 bitmap of the same size, whatever config the
        // pooled bitmap used.
        val outBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(outBitmap)
        canvas.drawBitmap(inBitmap, 0f, 0f, null)
        return outBitmap
    }

    /**
     * Instances are equal and share one hash and cache key only when offsetPercent and mirror
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return other is TranslateTopYTransformation &&
            other.offsetPercent == offsetPercent &&
            other.mirror == mirror
    }

    /**
     * Mixes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode() = 31 * (31 * 1606676864 + offsetPercent.hashCode()) + mirror.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Both parameters are written into the key, so each offset and mirror combination gets its
        // own disk cache entry.
        messageDigest.update("translate.top.y;$offsetPercent;$mirror".toByteArray())
    }

    companion object
}
