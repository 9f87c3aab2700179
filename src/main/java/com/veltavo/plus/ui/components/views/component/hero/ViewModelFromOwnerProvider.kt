/*
 * Builds a Koin ViewModelProvider.Factory for ProfileViewModel, deferring the choice of
 * ViewModelStoreOwner until a factory is requested.
 */
package com.veltavo.plus.ui.components.views.component.hero

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.veltavo.plus.presentation.viewmodels.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

public class ViewModelFromOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs anew on every invoke, so changes in which owner it returns are seen
        // by later calls.
        val owner = ownerProducer()
        // Qualifier, parameters and scope go through untouched, the parameters lambda is left
        // unrun here, and null fills the argument ahead of the scope.
        return getViewModelFactory(owner, ProfileViewModel::class, qualifier, parameters, null, scope)
    }
}
