/*
 * Square card that loads an item's image, uses a fallback drawable on error, and labels the card
 * with its title.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.SquareSecondaryCardBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class SquareSecondaryCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<SquareSecondaryCardBinding>(context, attrs, defAttrStyle) {
    override val binding: SquareSecondaryCardBinding = SquareSecondaryCardBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        // errorImage names the drawable for a failed load; the title is passed along with the
        // path.
        binding.image.loadImage(model.image, model.title, errorImage = R.drawable.fallback_image)
        binding.title.text = model.title
        // The image and its container both carry the title as content description, so either view
        // gives the item's name to accessibility services.
        binding.image.contentDescription = model.title
        binding.imageContainer.contentDescription = model.title
    }
}
