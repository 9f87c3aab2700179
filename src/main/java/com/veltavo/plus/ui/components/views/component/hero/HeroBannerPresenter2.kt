/*
 * Drives the hero banner's fade-in animations and focus for two kinds of bound data. A HeroModel
 * goes to showTileHero, which sets up the action and My List buttons and fades in the hero
 * container; scrollRunnable then reveals the images and schedules a scroll. A ListChannelItem goes
 * to bindHeroItem, which acts only while the host's playback callbacks report playing; it shows
 * the promo, fades the container in with a HeroImageRunnable and moves focus past the primary hero
 * card. All views come from the host's binding, and the presenter.isInMyList flag is cleared by
 * moveFocusToCard and read by scrollToTop.
 */
package com.veltavo.plus.ui.components.views.component.hero

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.plus.databinding.HeroBannerItemBinding
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.ui.components.utils.ViewAnimations

class HeroBannerPresenter2(val heroBanner: HeroViewHost) : Recyclable {
    val binding: HeroBannerItemBinding = heroBanner.binding
    /**
     * Passed as the end action of the fade-in in showTileHero; the same instance is reused on
     * every call.
     */
    private val scrollRunnable = Runnable { revealHeroContent() }

    /**
     * Data that is neither a HeroModel nor a ListChannelItem leaves the views untouched.
     */
    override fun bind(data: Any) {
        when (data) {
            is HeroModel -> showTileHero()
            is ListChannelItem -> bindHeroItem(data)
        }
    }

    fun showTileHero() {
        // Puts the sticky top layout back at the top of its parent; nothing happens if the root
        // view or that layout is missing.
        heroBanner.rootView?.findViewById<LinearLayout>(R.id.stickyTopLayout)?.y = 0F
        with(binding) {
            tileHeroGradientView.visibility = View.INVISIBLE
            imageTileHeroBanner.visibility = View.INVISIBLE
            heroBottomGradientView.visibility = View.VISIBLE
            // The eligibility check gets the hero's collection type, or CollectionType.Unknown
            // when no hero model is loaded, plus whether the action button is currently shown.
            btnMyList.visibility = if (heroBanner.stateHolder.isFreeEligible(heroBanner.heroViewModel.heroModel.value?.type ?: CollectionType.Unknown, btnHeroAction.visibility == View.VISIBLE)) View.VISIBLE else View.GONE
            btnHeroAction.nextFocusDownId = R.id.networkLogo
            btnMyList.nextFocusDownId = R.id.networkLogo
            // When My List is gone, the action button's earlier right-focus target is left
            // unchanged.
            if (btnMyList.visibility == View.VISIBLE) {

                btnHeroAction.nextFocusRightId = R.id.btnMyList
            }
            ViewAnimations.fadeInWithEndAction(containerHero, endAction = scrollRunnable)
        }
        // Playback is paused right after the fade-in is started, not from its end action.
        heroBanner.heroCallbacks.pause()
    }

    fun bindHeroItem(itemListModel: ListChannelItem) {
        // When nothing is playing, this call does nothing at all.
        if (heroBanner.heroCallbacks.isPlaying()) {
            binding.apply {
                // Hiding the main image makes HeroImageRunnable fade in the tile image later,
                // unless the main image is shown again in between.
                imageHeroBanner.visibility = View.INVISIBLE
                heroBottomGradientView.visibility = View.GONE
                heroBanner.heroView.showPromo(itemListModel)
                tvRating.updatePadding(
                    right = heroBanner.resources.getDimensionPixelSize(R.dimen.grid_12)
                )

                wrapHeroContentHeight()

                ViewAnimations.fadeInWithEndAction(containerHero, endAction = HeroImageRunnable(itemListModel))
                heroBanner.heroView.setLoading(false)
                moveFocusToCard()
            }
        }
    }

    fun wrapHeroContentHeight() {
        // Let the hero content take the height of its children.
        val layoutParams = binding.containerHero.layoutParams as? ConstraintLayout.LayoutParams
        (layoutParams)?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.containerHero.requestLayout()
        }
    }

    fun scheduleScroll() {
        if (!heroBanner.isSelectable && !heroBanner.isActive) {
            heroBanner.setInteractive(false)
        }
        // The scroll waits for a later turn of the view's message queue; with no recycler view
        // nothing is scheduled.
        heroBanner.recyclerView?.post {
            scrollToTop()
        }
    }

    fun focusSelectedCard(recyclerView: RecyclerView) {
        // Takes the first child that has focus itself or holds a focused descendant.
        val selectedCard = recyclerView.children.find { it.hasFocus() } as? View
        val gridView = (recyclerView as? VerticalGridView)
        // Only a VerticalGridView has a selected position, so other recycler views are left alone.
        gridView?.selectedPosition?.let { selectedPosition ->
            recyclerView.scrollToPosition(selectedPosition)
            selectedCard?.requestFocus()
        }
    }

    fun moveFocusToCard() {
        // Clearing the flag stops a later scrollToTop from jumping to position 0 until something
        // sets it again.
        heroBanner.presenter.isInMyList = false
        heroBanner.recyclerView?.apply {
            // find the selected card and ensure it has focus
            focusSelectedCard(this)
            // Focus the card that follows the primary hero card
            for (i in 0 until childCount) {
                // With children [PrimaryHeroCardView, A, B], A gets focus; if the primary card is
                // the last child, the loop keeps looking and nothing more is focused.
                if (getChildAt(i) is PrimaryHeroCardView) {
                    if (this.childCount > i + 1) {
                        this.getChildAt(i + 1).requestFocus()
                        break
                    }
                }
            }
        }
    }

    override fun reset() {
    }

    private fun scrollToTop() {
        // Scroll the entire RV to the top
        if (heroBanner.presenter.isInMyList) {
            heroBanner.recyclerView?.scrollToPosition(0)
        }
    }

    // Animate in the primary hero images
    private fun revealHeroContent() {
        ViewAnimations.fadeInFromTransparent(binding.imageHeroBanner)
        ViewAnimations.fadeInFromTransparent(binding.networkLogo)
        binding.containerHero.visibility = View.VISIBLE
        // Begin focusing things
        scheduleScroll()
    }

    // Shows the tile hero image and the network logo once the hero container has faded in.
    inner class HeroImageRunnable(val itemListModel: ListChannelItem) : Runnable {
        override fun run() {
            // isVisible is false for both INVISIBLE and GONE, so the tile image shows whenever the
            // main image is not shown.
            if (!binding.imageHeroBanner.isVisible) {
                ViewAnimations.fadeInFromTransparent(binding.imageTileHeroBanner)
                binding.tileHeroGradientView.visibility = View.VISIBLE
            }
            // The logo fades in only from INVISIBLE, not from GONE, and only for live content.
            if (binding.networkLogo.visibility == View.INVISIBLE && itemListModel.isLiveContent) {
                ViewAnimations.fadeInFromTransparent(binding.networkLogo)
            }
        }
    }
}
