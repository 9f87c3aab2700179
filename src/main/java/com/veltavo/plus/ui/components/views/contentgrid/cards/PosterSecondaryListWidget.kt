/*
 * Poster card for a show item, matching the primary poster card but decoding its artwork in the
 * 16-bit format. bindData does nothing for items that are not show models. The network logo and
 * list-name badge are each shown or set GONE from a check on their own value, which clears
 * leftovers when the view is reused.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import com.bumptech.glide.load.DecodeFormat
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.ShowListWidgetBinding2
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.utils.getFirstListName

public class PosterSecondaryListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<ShowListWidgetBinding2>(context, attrs, defAttrStyle) {
    override val binding: ShowListWidgetBinding2 = ShowListWidgetBinding2.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        if (model is ListShowModel) {
            // PREFER_RGB_565 asks Glide for 2 bytes per pixel instead of 4. For example, a 300x450
            // poster takes 270,000 bytes instead of 540,000. Images with transparency may still
            // decode with alpha.
            binding.imageContainer.loadImage(model.image, model.title, DecodeFormat.PREFER_RGB_565)
            var logoVisible: Boolean;
            binding.networkIcon.apply {
                // The logo load is requested before any check, and visibility alone hides an empty
                // slot.
                loadImage(model.networkLogo)
                val hasLogo: Boolean;
                // If hasText reports no text, the chain yields hasLogo false, logoVisible false
                // and visibility GONE.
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
                    // A missing logo is GONE, which frees its layout space.
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }

            }
            binding.title.text = model.title
            binding.tileBadge.apply {
                // The returned text is assigned first, so an empty value still wipes the previous
                // item's badge text.
                val badgeText = getFirstListName(context, model);
                text = badgeText;
                val badge = badgeText;
                val hasBadge: Boolean;
                // Null and "" both hide the badge; a blank string such as " " still counts as a
                // badge and shows.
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
