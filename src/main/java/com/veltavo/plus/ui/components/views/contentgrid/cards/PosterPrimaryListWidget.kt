/*
 * Poster card for a show item with artwork, an optional network logo, the title and an optional
 * list-name badge. bindData does nothing for items that are not show models. For show models, the
 * logo and the badge are each set VISIBLE or GONE from a check on their own value, so a reused
 * card never keeps the previous item's logo slot or badge.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.ShowListWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.utils.getFirstListName

public class PosterPrimaryListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<ShowListWidgetBinding>(context, attrs, defAttrStyle) {
    override val binding: ShowListWidgetBinding = ShowListWidgetBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        if (model is ListShowModel) {
            binding.imageContainer.loadImage(model.image, model.title)
            var logoVisible: Boolean;
            binding.networkIcon.apply {
                // The load is requested whatever the logo path holds; only the icon's visibility
                // depends on the check below.
                loadImage(model.networkLogo)
                val hasLogo: Boolean;
                // When hasText reports no text for the logo path, hasLogo, logoVisible and the
                // icon's visibility follow as false, false and GONE.
                if (StringUtils.hasText(model.networkLogo)) {
                    hasLogo = true;
                } else {
                    hasLogo = false;
                }

                if (hasLogo) {
                    logoVisible = true;
                } else {
                    logoVisible = false;
                }

                if (logoVisible) {
                    // GONE removes the icon from layout so it takes no space when there is no logo.
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

            }
            binding.title.text = model.title
            binding.tileBadge.apply {
                // The text is assigned before the check, so an empty result still replaces any
                // earlier badge, and the same value then drives visibility.
                val badgeText = getFirstListName(context, model);
                text = badgeText;
                val badge = badgeText;
                val hasBadge: Boolean;
                // isNullOrEmpty treats null and "" alike, so either one hides the badge, while a
                // blank string such as " " counts as present and stays VISIBLE.
                if (!badge.isNullOrEmpty()) {
                    hasBadge = true;
                } else {
                    hasBadge = false;
                }

                val badgeVisible: Boolean;
                if (hasBadge) {
                    badgeVisible = true;
                } else {
                    badgeVisible = false;
                }

                if (badgeVisible) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

            }
        }
    }
}
