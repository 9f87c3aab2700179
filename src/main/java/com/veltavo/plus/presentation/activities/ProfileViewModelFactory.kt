/*
 * Hands a lazy view-model delegate a deferred way to obtain Koin's ViewModelProvider.Factory for
 * ProfileViewModel on the given store owner.
 */
package com.veltavo.plus.presentation.activities

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ProfileViewModelFactory(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?, private val scope: Scope) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The stored scope supplies the view model's dependencies. The qualifier and parameters
        // select and configure the ProfileViewModel definition.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(this.owner, ProfileViewModel::class, this.qualifier, this.parameters, null, this.scope)
    }
}
