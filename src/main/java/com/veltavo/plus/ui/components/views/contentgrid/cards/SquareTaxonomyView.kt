/*
 * Square taxonomy card that loads an item's image through callbacks, uses one fallback drawable
 * for both the fallback and error cases, and writes the title to a text view.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.SquareTaxonomyItemBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class SquareTaxonomyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<SquareTaxonomyItemBinding>(context, attrs, defAttrStyle) {
    override val binding: SquareTaxonomyItemBinding = SquareTaxonomyItemBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        // Both callbacks set the same content description, so the image is labelled with the title
        // whether the load succeeds or fails. fallbackResource and errorResource point at one
        // drawable, so both cases look the same.
        binding.image.loadImageWithCallbacks(path = model.image, fallbackResource = R.drawable.fallback_image, errorResource = R.drawable.fallback_image, loadSuccess = { binding.image.setContentDescription(model.title) }, loadingFailed = { binding.image.setContentDescription(model.title) })
        binding.title.text = model.title
    }
}
