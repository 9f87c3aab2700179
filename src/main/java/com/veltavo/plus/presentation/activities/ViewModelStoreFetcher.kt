/*
 * Reads the activity's ViewModelStore afresh on every invoke. ComponentActivity throws if this
 * happens before the activity is attached.
 */
package com.veltavo.plus.presentation.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreFetcher(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = activity.viewModelStore
        return viewModelStore
    }
}
