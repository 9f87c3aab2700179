/*
 * Gives a lazy view-model delegate a deferred way to get the Koin factory that builds
 * SignUpViewModel for the given store owner.
 */
package com.veltavo.plus.presentation.activities

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodel.SignUpViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TvViewModelFactory(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?, private val scope: Scope) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The scope resolves the view model's dependencies, and the qualifier picks among
        // SignUpViewModel definitions.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(this.owner, SignUpViewModel::class, this.qualifier, this.parameters, null, this.scope)
    }
}
