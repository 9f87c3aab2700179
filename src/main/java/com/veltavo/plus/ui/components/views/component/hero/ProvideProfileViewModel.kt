/*
 * Builds a Koin ViewModel factory for ProfileViewModel on each call. It passes the stored owner,
 * optional qualifier, optional parameters and scope to getViewModelFactory unchanged, with null in
 * the remaining slot.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import org.koin.core.parameter.ParametersDefinition

class ProvideProfileViewModel(private val owner: ViewModelStoreOwner, private val qualifier: org.koin.core.qualifier.Qualifier?, private val parameters: ParametersDefinition?, private val scope: org.koin.core.scope.Scope) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(owner, ProfileViewModel::class, qualifier, parameters, null, scope);
    }
}
