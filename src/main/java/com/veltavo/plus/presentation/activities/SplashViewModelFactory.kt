/*
 * Supplies on demand a Koin factory for the view model imported here under the alias
 * SplashScreenViewModel. That alias names the same SplashViewModel class used by
 * SplashAuthViewModelFactory.
 */
package com.veltavo.plus.presentation.activities

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.splash.presentation.viewmodels.SplashViewModel as SplashScreenViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class SplashViewModelFactory(private val owner: ViewModelStoreOwner, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?, private val scope: Scope) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Dependencies are resolved in the stored scope, and the qualifier selects the definition
        // for that class.
        return org.koin.androidx.viewmodel.ext.android.getViewModelFactory(this.owner, SplashScreenViewModel::class, this.qualifier, this.parameters, null, this.scope)
    }
}
