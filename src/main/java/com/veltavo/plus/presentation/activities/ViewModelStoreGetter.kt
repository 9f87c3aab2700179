/*
 * Yields the given activity's ViewModelStore per call. Calling it before attachment to the
 * application raises IllegalStateException.
 */
package com.veltavo.plus.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
