/*
 * Supplies a SunsetViewModel whenever it is invoked, as a no-argument function object. It gives
 * ViewModelResolver the view model class, the activity's view model store and default creation
 * extras, and the activity's dependency scope, and passes null for the other two arguments.
 */
package com.veltavo.plus.presentation.activities

import androidx.activity.ComponentActivity

import di.ScopeProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

import sunset.SunsetViewModel

import viewmodel.ViewModelResolver

class SunsetViewModelProvider(val activity: ComponentActivity) : Lambda<SunsetViewModel>(0), Function0<SunsetViewModel> {
    override fun invoke(): SunsetViewModel {
        val viewModelStore = activity.viewModelStore
        val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
        val scope = ScopeProvider.scopeOf(activity)
        val viewModelClass = SunsetViewModel::class
        return ViewModelResolver.resolveViewModel(
            viewModelClass, viewModelStore, defaultViewModelCreationExtras, null, scope, null
        )
    }
}
