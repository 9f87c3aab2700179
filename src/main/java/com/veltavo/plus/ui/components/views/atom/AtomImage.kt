/*
 * Extends the image view so that a bound model loads the image through loadImage and can react to
 * clicks. When the styled attribute at index 0 of attrsA is true, every bitmap or drawable set on
 * the view picks its own scale type from its shape before it is shown.
 */
package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.veltavo.plus.PlayerAttributeIds
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.ui.components.models.ImageAtomModel

open class AtomImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var autoScaleType = false

    init {
        // The flag defaults to false when the attribute is absent, and the typed array is recycled
        // once read.
        context.obtainStyledAttributes(attrs, PlayerAttributeIds.attrsA).apply {
            autoScaleType = getBoolean(0, autoScaleType)
            recycle()
        }
    }

    private fun updateScaleType(height: Int, width: Int) {
        // Landscape images align to the start and all others to the end: 1920x1080 gives
        // FIT_START, while 500x500 or 1080x1920 gives FIT_END.
        if (width > height) {
            scaleType = ImageView.ScaleType.FIT_START
        } else {
            scaleType = ImageView.ScaleType.FIT_END
        }
    }

    fun bindData(model: ImageAtomModel) {
        // The load happens only when both placeholder and error drawable are set; the fail
        // callback only decides whether the callbacks are passed along.
        model.onImageLoadFail?.let { _ ->
            model.placeHolder?.toInt()?.let { placeHolder ->
                model.errorDrawable?.toInt()?.let { errorPlaceHolder ->
                    loadImage(
                        model.imageUrl,
                        placeHolder,
                        errorPlaceHolder,
                        model.onImageLoadFail,
                        model.onImageLoadSuccess
                    )
                }
            }
        } ?: run {
            model.placeHolder?.toInt()?.let { placeHolder ->
                model.errorDrawable?.toInt()?.let { errorPlaceHolder ->
                    loadImage(model.imageUrl, placeHolder, errorPlaceHolder)
                }
            }
        }

        // No listener is set here when onClicked is null.
        model.onClicked?.let { _ ->
            setOnClickListener { model.onClicked?.invoke() }
        }
    }

    /**
     * The scale type is chosen before super, so the new bitmap is shown with it.
     */
    override fun setImageBitmap(bitmap: Bitmap?) {
        if (autoScaleType && bitmap != null) {
            updateScaleType(bitmap.height, bitmap.width)
        }
        super.setImageBitmap(bitmap)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // A drawable with no intrinsic size reports -1 for both sides, which gives FIT_END.
        if (autoScaleType && drawable != null) {
            updateScaleType(drawable.intrinsicHeight, drawable.intrinsicWidth)
        }
        super.setImageDrawable(drawable)
    }
}
