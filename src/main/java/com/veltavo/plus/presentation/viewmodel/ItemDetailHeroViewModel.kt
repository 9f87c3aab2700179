package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.veltavo.plus.presentation.heroes.models.HeroModel

/**
 * Holds the hero an item's detail page shows; it starts empty (written from its callers,
 * HeroPageViewHolder and PresentationModules).
 */
class ItemDetailHeroViewModel : ViewModel() {
    var heroItem: HeroModel? = null
}
