package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import kotlin.jvm.internal.Reflection

/**
 * Builds the factory for ProfileViewModel lazily, so the owner's store and the scope are only read
 * when the view model is first requested.
 */
class ProvideProfileViewModel(private val owner: ViewModelStoreOwner, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: () -> Any?, private val scope: org.koin.core.scope.Scope) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(owner, Reflection.getOrCreateKotlinClass(ProfileViewModel::class.java), qualifier, parameters, null, scope);
    }
}
