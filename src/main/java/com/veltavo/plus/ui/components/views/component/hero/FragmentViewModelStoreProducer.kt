package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the produced fragment.
 */
class FragmentViewModelStoreProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {

    /**
     * The store is read when this is called, not when the producer is constructed.
     */
    override fun invoke(): ViewModelStore {
        val viewModelStore = ownerProducer().viewModelStore
        return viewModelStore
    }
}
