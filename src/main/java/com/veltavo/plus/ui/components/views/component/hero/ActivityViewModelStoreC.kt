/*
 * Wraps a ComponentActivity as a ViewModelStore producer that looks up activity.viewModelStore on
 * each call rather than caching it.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreC(
  private val activity: ComponentActivity
): () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        activity.viewModelStore
}
