/*
 * Lets a lazy view-model delegate obtain, only when needed, the Koin factory that creates
 * SplashViewModel2 for the given store owner.
 */
package com.veltavo.plus.presentation.activities

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel2
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SplashStateViewModelFactory(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?, private val scope: Scope) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The stored scope provides the view model's dependencies. The qualifier and parameters
        // choose and feed the SplashViewModel2 definition.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(this.owner, SplashViewModel2::class, this.qualifier, this.parameters, null, this.scope)
    }
}
