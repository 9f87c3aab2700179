/*
 * Returns the current ViewModelStore of the activity on each invoke. Access before the activity is
 * attached throws IllegalStateException.
 */
package com.veltavo.plus.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
