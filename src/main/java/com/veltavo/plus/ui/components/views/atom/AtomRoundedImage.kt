/*
 * Loads a model's image with its placeholder and error drawable and forwards clicks, without load
 * callbacks or automatic scale type.
 */
package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.ui.components.models.ImageAtomModel

class AtomRoundedImage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun bindData(model: ImageAtomModel) {
        // Nothing is loaded unless both placeholder and error drawable are present.
        model.placeHolder?.toInt()?.let { placeHolder ->
            model.errorDrawable?.toInt()?.let { errorPlaceHolder ->
                loadImage(model.imageUrl, placeHolder, errorPlaceHolder)
            }
        }
        model.onClicked?.let { _ ->
            setOnClickListener { model.onClicked?.invoke() }
        }
    }
}
