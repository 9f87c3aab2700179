/*
 * Resolves a ViewModelStore lazily: each invocation calls the owner producer and reads that
 * owner's store, so the owner is looked up at call time.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
