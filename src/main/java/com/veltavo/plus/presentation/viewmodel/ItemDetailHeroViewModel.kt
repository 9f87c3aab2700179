package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.plus.presentation.heroes.models.HeroModel

/**
 * Holds the hero an item's detail page shows; it starts empty (written from its callers,
 * HeroPageViewHolder and PresentationModules; the item-detail hero views keep the model they last
 * bound, and the season row whether its selected season is available).
 */
class ItemDetailHeroViewModel : ViewModel() {
    var heroItem: HeroModel? = null
    var model: Any? = null
    var seasonRowAvailable = false
        private set

    fun setSeasonAvailable(available: Boolean) {
        seasonRowAvailable = available
    }

    fun setSeasonUnavailable(unavailable: Boolean) {
        seasonRowAvailable = !unavailable
    }
}
