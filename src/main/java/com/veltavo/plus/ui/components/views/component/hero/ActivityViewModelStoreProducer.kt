package com.veltavo.plus.ui.components.views.component.hero

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the given activity.
 */
class ActivityViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    /**
     * Reads the store on each call, so it returns whatever store the activity holds at that time.
     */
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
