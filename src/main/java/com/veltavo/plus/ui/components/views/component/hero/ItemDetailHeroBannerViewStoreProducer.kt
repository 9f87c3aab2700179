package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the produced owner.
 */
class ItemDetailHeroBannerViewStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * The producer runs on each call, so the store always belongs to the current owner instead of
     * one captured at construction.
     */
    override fun invoke(): ViewModelStore {
        val viewModelStore = ownerProducer().viewModelStore
        return viewModelStore
    }
}
