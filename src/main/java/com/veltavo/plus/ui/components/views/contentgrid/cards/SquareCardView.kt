/*
 * Square card that loads an item's image through callbacks, uses a fallback drawable for both the
 * fallback and error cases, and keeps the title text in step with the load result.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.SquareCardBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class SquareCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<SquareCardBinding>(context, attrs, defAttrStyle) {
    override val binding: SquareCardBinding = SquareCardBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        // When loadingFailed runs, the title text is cleared and the title moves to the image's
        // content description; loadSuccess writes the title text again.
        binding.image.loadImageWithCallbacks(path = model.image, fallbackResource = R.drawable.fallback_image, errorResource = R.drawable.fallback_image, loadSuccess = { binding.title.setText(model.title) }, loadingFailed = {
            binding.title.setText("")
            binding.image.setContentDescription(model.title)
        })
        // Set as soon as the load is requested, apart from the callbacks, which may change it
        // later.
        binding.title.setText(model.title)
    }
}
