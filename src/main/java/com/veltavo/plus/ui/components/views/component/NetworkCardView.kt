/*
 * Shows a network card for either a channel or a taxonomy entry. createChildView inflates a wide
 * layout for selectable cards and a compact one otherwise. bind turns the list item into a
 * NetworkCardViewModel, then fills the image and title of whichever layout was inflated. In the
 * compact layout it also shows or hides a separate taxonomy label. The title text is revealed only
 * from the image-load callbacks.
 */
package com.veltavo.plus.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.NetworkCardBinding
import com.veltavo.plus.databinding.NetworkCardWideBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.ui.components.models.ImageAtomModel
import com.veltavo.plus.ui.components.utils.findLogoAlternate
import com.veltavo.plus.ui.components.views.ViewHostBase
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage

class NetworkCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isSelectable: Boolean = false
) :
    ViewHostBase<ListChannelItem>(context, attrs, defStyleAttr, isSelectable, null) {

    /**
     * Holds only what bindCardContent needs; its defaults (empty image and title, no taxonomy) are
     * used for unrecognised item types.
     */
    data class NetworkCardViewModel(
        val image: String = "",
        val title: String = "",
        val showTaxonomy: Boolean = false
    )

    /**
     * Assigned in createChildView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding
        private set

    override fun createChildView(selectable: Boolean, styleRes: String?): View {
    binding =
        if (selectable) {
            NetworkCardWideBinding.inflate(LayoutInflater.from(context), this, false)
        } else {
            NetworkCardBinding.inflate(LayoutInflater.from(context), this, false)
        }
        return binding.root
    }

    override fun bind(model: ListChannelItem) {
        val cardModel = buildCardModel(model)
        // The inflated layout type decides the branch: the wide layout gets image and title only,
        // while the compact one also gets the taxonomy label.
        val wideBinding = binding as? NetworkCardWideBinding

        if (wideBinding != null) {
            bindCardContent(wideBinding.networkCard, wideBinding.textChannel, cardModel)
        } else {
            (binding as? NetworkCardBinding)?.let { singleBinding ->
                bindCardContent(singleBinding.networkCard, singleBinding.textChannel, cardModel)

                // A channel card hides the label and a taxonomy card shows it; its text is always
                // the item's title, even though the card model's title is empty for taxonomies.
                singleBinding.taxonomy.visibility =
                    if (cardModel.showTaxonomy) View.VISIBLE else View.GONE
                singleBinding.taxonomy.text = model.title
            }
        }
    }

    fun buildCardModel(model: ListChannelItem): NetworkCardViewModel {
        // For a channel without an alternate logo, image becomes an empty string while the title
        // is kept.
        return when (model) {
            is ListTaxonomyModel -> NetworkCardViewModel(
                image = model.image,
                title = "",
                showTaxonomy = true
            )

            is ListChannelModel -> NetworkCardViewModel(
                image = model.images.findLogoAlternate()?.src ?: "",
                title = model.title
            )

            else -> NetworkCardViewModel()
        }
    }

    fun bindCardContent(
        image: AtomWithAlphaImage,
        text: AtomText,
        cardModel: NetworkCardViewModel
    ) {
        image.bindData(
            ImageAtomModel(
                imageUrl = cardModel.image,
                contentDescription = cardModel.title,
                errorDrawable = R.drawable.grey_round_fallback,
                placeHolder = R.drawable.grey_round_fallback,
                onImageLoadSuccess = {
                    text.text = cardModel.title
                    text.visibility =
                        if (cardModel.showTaxonomy) View.GONE else View.VISIBLE
                    text.contentDescription = cardModel.title
                },
                onImageLoadFail = {
                    text.visibility = View.GONE
                    contentDescription = cardModel.title
                }
            )
        )
    }
}
