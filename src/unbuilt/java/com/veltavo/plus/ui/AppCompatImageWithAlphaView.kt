/*
 * Extends the AppCompat image view so that, when a boolean styleable flag is set, each bitmap or
 * drawable assigned to it picks its scale type from its own width-to-height ratio before being
 * passed to the superclass.
 */
package com.veltavo.plus.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.veltavo.discoveryplus.androidtv.R
import app.common.core.ui.ImageScaleAware

/**
 * An [AppCompatImageView] that, when enabled by its first styleable attribute, aligns wide images
 * to the start and all other images to the end.
 */
public class AppCompatImageWithAlphaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), ImageScaleAware {

    private var fitBitmapScale: Boolean = false

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.AppCompatImageWithAlphaView, 0, 0
        )
        // Index 0 is the first attribute of the AppCompatImageWithAlphaView styleable array. A
        // missing attribute gives false, which leaves scaleType untouched.
        fitBitmapScale = a.getBoolean(0, false)
        a.recycle()
    }

    override fun setImageBitmap(bm: Bitmap?) {
        if (fitBitmapScale && bm != null) {
            // A 1920x1080 bitmap gets FIT_START. A square 500x500 one is not wider than tall, so
            // it gets FIT_END.
            if (bm.width > bm.height) {
                scaleType = ImageView.ScaleType.FIT_START
            } else {
                scaleType = ImageView.ScaleType.FIT_END
            }
        }
        super.setImageBitmap(bm)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        if (fitBitmapScale && drawable != null) {
            // Drawables with no intrinsic size report -1 for both sides. These compare equal and
            // fall through to FIT_END.
            if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
                scaleType = ImageView.ScaleType.FIT_START
            } else {
                scaleType = ImageView.ScaleType.FIT_END
            }
        }
        super.setImageDrawable(drawable)
    }
}
