/*
 * Fetches the activity's ViewModelStore whenever invoked. The activity must already be attached,
 * or ComponentActivity throws IllegalStateException.
 */
package com.veltavo.plus.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLookup(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
