/*
 * Text-and-image card that binds any list item. The headline, underline and overline are filled
 * from the item and its image is loaded; only the underline depends on the item's type.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.SecondaryListWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.formatSeasonAndEpisode

public class SecondaryListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<SecondaryListWidgetBinding>(context, attrs, defAttrStyle) {
    override val binding: SecondaryListWidgetBinding = SecondaryListWidgetBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        binding.headline.text = model.title
        // Only video models get a season/episode string. Any other item, or a null formatter
        // result, becomes "", so the underline never keeps a reused card's text.
        binding.underline.text = (if (model is ListVideoModel) model.formatSeasonAndEpisode(context) else null) ?: ""
        binding.overline.text = model.template
        binding.image.loadImage(model.image)
    }
}
