/*
 * Applies focus styling to content-grid cards by choosing a routine from the card view's runtime
 * type. Each routine looks up child views by id and scales a container with animateScale, and some
 * also set a title colour, set a logo alpha or swap which views are visible. Colour and alpha come
 * from two shared helpers: a focused card gets neutral_10 at alpha 1, and an unfocused card gets
 * neutral_10_alpha70 at alpha 0.5.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.ui.components.utils.animateScale
import com.veltavo.plus.ui.components.views.atom.AtomText
import com.veltavo.plus.ui.components.views.atom.AtomWithAlphaImage
import com.veltavo.plus.ui.components.views.component.ComposeVideoCardView
import com.veltavo.plus.ui.components.views.component.StandardCardView as EpisodeCardView
import com.veltavo.plus.ui.components.views.component.FavouritePosterCardView
import com.veltavo.plus.ui.components.views.component.NetworkCardView
import com.veltavo.plus.ui.components.views.component.PlaylistItemView
import com.veltavo.plus.ui.components.views.component.PosterCardView
import com.veltavo.plus.ui.components.views.component.TitleCardView
import com.veltavo.plus.ui.components.views.tabbedcontent.detail.DetailCardView

object CardFocusHelper {

    /**
     * Declared as an extension on View so the colour is resolved through the view's own context.
     */
    fun View.focusColor(isFocused: Boolean): Int {
        return ContextCompat.getColor(context, if (isFocused) R.color.neutral_10 else R.color.neutral_10_alpha70)
    }

    fun focusAlpha(isFocused: Boolean) =
        if (isFocused) 1f else 0.5f

    /**
     * isTwoLinesText defaults to false and is forwarded to the brand and episode routines.
     */
    fun applyFocusWithView(isFocused: Boolean, view: View, isTwoLinesText: Boolean = false) {
        applyFocus(view, isFocused, isTwoLinesText)
    }

    /**
     * The first matching branch wins, so a view that matches several types gets only the earlier
     * routine. Views of any other type are left unchanged.
     */
    private fun applyFocus(
        view: View,
        isFocused: Boolean,
        isTwoLinesText: Boolean
    ) = when (view) {
        is FavouritePosterCardView -> applyBrandFocus(view, isFocused, isTwoLinesText)
        is PosterCardView -> applyShowFocus(view, isFocused)
        is EpisodeCardView -> applyEpisodeFocus(view, isFocused, isTwoLinesText)
        is ComposeVideoCardView -> applyCardFocus(view, isFocused)
        is DetailCardView -> applyDetailCardFocus(view, isFocused)
        is PlaylistItemView,
        is TitleCardView -> applyPlaylistFocus(view, isFocused)
        is NetworkCardView -> applyNetworkCardFocus(view, isFocused)
        else -> {

        }
    }

    /**
     * The cast throws ClassCastException for any view that is not a ComposeVideoCardView;
     * applyFocus calls this only after that type check.
     */
    fun applyCardFocus(
        view: View,
        isFocused: Boolean,
    ) {
        (view as ComposeVideoCardView).setCardFocus(isFocused)
    }

    private fun applyDetailCardFocus(
        view: View,
        isFocused: Boolean
    ) {
        // The container is treated as present, unlike the logo lookup below, which is
        // null-checked.
        val container = view.findViewById<View>(R.id.frameEpisodeLyt)
        container.animateScale(isFocused)

        // The logo is optional: the nullable type and safe call skip the alpha change when the
        // layout has no networkLogo.
        val atomLogoImage: AtomWithAlphaImage? = view.findViewById(R.id.networkLogo)
        atomLogoImage?.alpha = focusAlpha(isFocused)
    }

    private fun applyNetworkCardFocus(
        view: View,
        isFocused: Boolean
    ) {
        val container = view.findViewById<View>(R.id.frameNetworkCard)
        // Network cards pass an explicit scale of 1.2 on both axes.
        container.animateScale(isFocused, 1.2f, 1.2f)
    }

    private fun applyPlaylistFocus(
        view: View,
        isFocused: Boolean
    ) {
        val container = view.findViewById<View>(R.id.playlistCardContainer)
        container.animateScale(isFocused)

        // The title is optional; without it only the container scales.
        val atomText: AtomText? = view.findViewById(R.id.title)
        atomText?.setTextColor(view.focusColor(isFocused))
    }

    private fun applyShowFocus(
        view: View,
        isFocused: Boolean
    ) {
        view.findViewById<View>(R.id.showCardContainer).animateScale(isFocused)
        // Focus swaps the metadata block in for the card image: a focused card shows
        // container_metadata and hides cardImage, and an unfocused card shows the reverse.
        view.findViewById<View>(R.id.container_metadata).isVisible = isFocused
        view.findViewById<View>(R.id.cardImage).isVisible = !isFocused
    }

    private fun applyBrandFocus(
        view: View,
        isFocused: Boolean,
        isTwoLinesText: Boolean
    ) {
        view.findViewById<View>(R.id.showCardContainer).animateScale(isFocused)
        // With two-line titles only the container scales, and the title colour and brand logo
        // alpha stay as they are.
        if (!isTwoLinesText) {
            val atomText: AtomText? = view.findViewById(R.id.textTitle)
            atomText?.setTextColor(view.focusColor(isFocused))

            val atomLogoImage: AtomWithAlphaImage? = view.findViewById(R.id.imageBrandLogo)
            atomLogoImage?.alpha = focusAlpha(isFocused)
        }
    }

    private fun applyEpisodeFocus(
        view: View,
        isFocused: Boolean,
        isTwoLinesText: Boolean
    ) {
        // Only the vertical scale is given explicitly, as 1.1.
        view.findViewById<View>(R.id.episodeCardContainer).animateScale(isFocused, scaleY = 1.1f)
        val atomLogoImage: AtomWithAlphaImage? = view.findViewById(R.id.networkLogo)
        atomLogoImage?.alpha = focusAlpha(isFocused)
    }
}
