/*
 * Bitmap drawing helpers. scaleBitmap draws toTransform onto source, scaled to a target width, and
 * either shifts it down or fades out its bottom sixth. The fade draws a linear gradient in DST_IN
 * mode over pixels that are already drawn, so drawFadeGradient must run after the image is drawn
 * on the same canvas.
 */
package com.veltavo.plus.ui.components.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader

object GradientBitmapUtils {

    /**
     * DST_IN keeps the existing pixels and multiplies their alpha by the gradient's alpha. The
     * default white-to-transparent gradient therefore fades the covered area from opaque to clear
     * along the gradient line. The default end color keeps white's RGB and clears its alpha byte.
     */
    fun drawFadeGradient(
        canvas: Canvas,
        rect: RectF,
        gradientBounds: RectF,
        tileMode: Shader.TileMode,
        startColor: Int = Color.WHITE,
        endColor: Int = Color.WHITE and 0x00ffffff
    ) {
        val paint = Paint()
        paint.shader = LinearGradient(
            gradientBounds.left,
            gradientBounds.top,
            gradientBounds.right,
            gradientBounds.bottom,
            startColor,
            endColor,
            tileMode
        )
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawRect(
            rect,
            paint
        )
    }

    fun scaleBitmap(
        source: Bitmap,
        toTransform: Bitmap,
        targetWidth: Int,
        fadeBottom: Boolean,
        offsetY: Float
    ) {
        source.apply {
            setHasAlpha(false)
            density = toTransform.density
            // Width and height share one scale, so the aspect ratio holds: a 400x300 toTransform
            // with targetWidth 800 gives scale 2 and an 800x600 target rect.
            val scale = targetWidth.toFloat() / toTransform.width
            val targetWidthFloat = toTransform.width * scale
            val targetHeightFloat = toTransform.height * scale
            val canvas = Canvas(this)
            val target = RectF(0F, 0F, targetWidthFloat, targetHeightFloat)
            if (fadeBottom) {
                // The fade covers the bottom sixth, so for a target height of 600 it runs from y
                // 500 to 600. The gradient bounds have zero width, which makes the gradient
                // vertical.
                val bounds = targetHeightFloat - targetHeightFloat / 6
                canvas.drawBitmap(toTransform, null, target, null)
                drawFadeGradient(
                    canvas,
                    RectF(0F, bounds, targetWidthFloat, targetHeightFloat),
                    RectF(0F, bounds, 0F, targetHeightFloat),
                    Shader.TileMode.CLAMP
                )
            } else {
                val matrix = Matrix()
                matrix.preTranslate(0F, offsetY)
                matrix.mapRect(target)
                // In this branch the matrix only translates, so the mapped target is the scaled
                // rect moved down by offsetY, and the bitmap is drawn into it.
                canvas.drawBitmap(toTransform, null, target, null)
            }
        }
    }
}
