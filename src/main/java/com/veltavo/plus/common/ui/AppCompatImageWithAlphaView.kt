package com.veltavo.plus.common.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that, when aspect scaling is enabled, aligns the image to the start
 * or the end depending on whether it is wider than it is high
 * @param context view context
 * @param attrs attributes, may be null
 */
class AppCompatImageWithAlphaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs), UiComponent {
    private var aspectScaling = false

    init {
        // Read once at construction; later changes to the attributes have no effect on this view.
        val typeArray = context.obtainStyledAttributes(attrs, ProfileStyleables.ProfileLayout, 0, 0)
        aspectScaling = typeArray.getBoolean(ProfileStyleables.ProfileLayout_app_background, false)
        typeArray.recycle()
    }

    /**
     * The arguments are height then width, the reverse of the usual order; callers must keep to
     * it.
     */
    private fun updateScaleType(height: Int, width: Int) {
        // Only strictly wider images go to the start: a 300x200 image gets FIT_START, while a
        // 200x200 or 200x300 image gets FIT_END.
        scaleType = if (width > height) {
            ImageView.ScaleType.FIT_START
        } else {
            ImageView.ScaleType.FIT_END
        }
    }

    /**
     * The scale type is set before the image is handed on, so the first layout already uses it.
     */
    override fun setImageBitmap(bm: Bitmap?) {
        if (aspectScaling && bm != null) {
            updateScaleType(bm.height, bm.width)
        }
        super.setImageBitmap(bm)
    }

    /**
     * Intrinsic sizes may be -1 for drawables with no size; two -1 values compare equal and give
     * FIT_END.
     */
    override fun setImageDrawable(drawable: Drawable?) {
        if (aspectScaling && drawable != null) {
            updateScaleType(drawable.intrinsicHeight, drawable.intrinsicWidth)
        }
        super.setImageDrawable(drawable)
    }
}
