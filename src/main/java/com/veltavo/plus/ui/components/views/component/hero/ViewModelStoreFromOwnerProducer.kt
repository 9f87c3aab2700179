/*
 * Turns an owner producer into a store producer, calling ownerProducer on every invoke and
 * returning that owner's ViewModelStore.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreFromOwnerProducer(
  private val ownerProducer: () -> ViewModelStoreOwner
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        ownerProducer().viewModelStore
}
