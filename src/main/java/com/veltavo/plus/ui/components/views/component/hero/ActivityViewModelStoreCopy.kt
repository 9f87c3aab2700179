/*
 * Works as a supplier that returns the wrapped activity's current ViewModelStore each time it is
 * invoked.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreCopy(private val activity: androidx.activity.ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
